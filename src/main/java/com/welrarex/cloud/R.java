package com.welrarex.cloud;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int color_c5c5c5 = 2131034172;
        public static final int purple_200 = 2131034320;
        public static final int purple_500 = 2131034321;
        public static final int purple_700 = 2131034322;
        public static final int teal_200 = 2131034336;
        public static final int teal_700 = 2131034337;
        public static final int white = 2131034344;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bg_back = 2131165272;
        public static final int bg_back_blue_selector = 2131165273;
        public static final int bg_back_pressed = 2131165274;
        public static final int bg_et = 2131165275;
        public static final int bg_et_pressed = 2131165276;
        public static final int button_bg = 2131165287;
        public static final int button_click = 2131165288;
        public static final int button_hover = 2131165289;
        public static final int button_selector = 2131165290;
        public static final int et_bg_selector = 2131165300;
        public static final int ic_launcher_background = 2131165305;
        public static final int ic_launcher_foreground = 2131165306;
        public static final int icon_default = 2131165311;
        public static final int logo = 2131165315;
        public static final int selector_black_to_gray = 2131165350;
        public static final int switch_track_off = 2131165356;
        public static final int switch_track_on = 2131165357;
        public static final int switch_track_selector = 2131165358;
        public static final int thumb = 2131165360;

        private drawable() {
        }
    }

    public static final class id {
        public static final int dsc_tv = 2131230896;
        public static final int etInputDepartment = 2131230907;
        public static final int etIp = 2131230908;
        public static final int frame = 2131230924;
        public static final int frame_trace_layout = 2131230925;
        public static final int img = 2131230949;
        public static final int img_iv = 2131230950;
        public static final int ip_address = 2131230956;
        public static final int layout = 2131230965;
        public static final int layout1 = 2131230966;
        public static final int line = 2131230970;
        public static final int llInputDepartment = 2131230976;
        public static final int ok_bt = 2131231056;
        public static final int password = 2131231070;
        public static final int radio_group = 2131231082;
        public static final int rbPrivate2 = 2131231084;
        public static final int rbPublic = 2131231085;
        public static final int rb_264 = 2131231086;
        public static final int rb_265 = 2131231087;
        public static final int rb_tcp = 2131231088;
        public static final int rb_udp = 2131231089;
        public static final int rb_webrtc = 2131231090;
        public static final int sw_auto = 2131231161;
        public static final int sw_ff = 2131231162;
        public static final int title = 2131231199;
        public static final int tvGoRoom = 2131231214;
        public static final int tvSaveSetting = 2131231215;
        public static final int tv_insert = 2131231218;
        public static final int tv_name = 2131231219;
        public static final int tv_project_title = 2131231220;
        public static final int tv_project_value = 2131231221;
        public static final int tv_room_title = 2131231223;
        public static final int tv_room_value = 2131231224;
        public static final int tv_time = 2131231225;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_home = 2131427356;
        public static final int activity_private_cloud = 2131427357;
        public static final int activity_public_cloud = 2131427358;
        public static final int activity_setting = 2131427359;
        public static final int cloud_vr_list_item_layout = 2131427362;
        public static final int fragment_trace_layout = 2131427379;
        public static final int private_cloud_vr_list_item_layout = 2131427432;
        public static final int trace_empty_layout = 2131427456;
        public static final int trace_list_item_layout = 2131427457;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131623963;

        private string() {
        }
    }

    public static final class style {
        public static final int My_RadioButton_new = 2131689716;
        public static final int NoTitle_bar = 2131689717;
        public static final int RoundedStyle_new = 2131689732;
        public static final int Theme_Bussiness = 2131689888;
        public static final int some_id = 2131690202;

        private style() {
        }
    }
}
