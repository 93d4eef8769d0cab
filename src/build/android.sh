#!/usr/bin/env bash
# Run by the Maven build in target/, after the AARs were copied to target/aar: puts their classes on
# the class path, makes R and res.apk with aapt and builds the native-lib stand-in. $1: JNI headers.
set -e
mkdir -p classes generated-sources/r
res=; pkgs=
for aar in aar/*.aar; do
  d=${aar%.aar}; mkdir -p "$d"
  (cd "$d" && jar xf "../$(basename "$aar")" classes.jar res AndroidManifest.xml)
  (cd classes && jar xf "../$d/classes.jar")
  if [ -d "$d/res" ]; then
    # Debian's aapt reads no <id> tags in values.
    find "$d/res" -name values.xml -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  --rename-manifest-package com.welrarex.cloudxr.htc_vive_focus \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $res \
  -J generated-sources/r -F res.apk --extra-packages "${pkgs#:}"
gcc -shared -fPIC -I"$1" -I"$1/linux" ../stubs/native-lib/native-lib.c -o libnative-lib.so
