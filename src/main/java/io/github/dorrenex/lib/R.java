package io.github.dorrenex.lib;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f020061;
    }
    public static final class string {
        public static final int app_name=0x7f070027;
    }
    

    public static final class style {
        public static final int OverlayDialog=0x7f060005;
    }

}
