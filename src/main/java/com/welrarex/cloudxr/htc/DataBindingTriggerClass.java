package com.welrarex.cloudxr.htc;

/**
 * Triggers data binding annotation processing for the data binding library, so that {@link BR}
 * class is generated correctly.
 */
public class DataBindingTriggerClass{}
