package com.welrarex.basic_lib;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int enter = 2130771996;
        public static final int exit = 2130771997;
        public static final int scale_animal = 2130772004;
        public static final int scale_enter = 2130772005;
        public static final int scale_exit = 2130772006;

        private anim() {
        }
    }

    public static final class attr {
        public static final int refresh_visible = 2130903774;
        public static final int setting_visible = 2130903798;

        private attr() {
        }
    }

    public static final class color {
        public static final int cardview_light_background = 2131034155;
        public static final int colorAccent = 2131034159;
        public static final int colorPrimary = 2131034160;
        public static final int colorPrimaryDark = 2131034161;
        public static final int color_1296db = 2131034162;
        public static final int color_222222 = 2131034163;
        public static final int color_333333 = 2131034164;
        public static final int color_601296db = 2131034165;
        public static final int color_60black = 2131034166;
        public static final int color_98F5FF = 2131034167;
        public static final int color_991296db = 2131034168;
        public static final int color_9998F5FF = 2131034169;
        public static final int color_999999 = 2131034170;
        public static final int color_black = 2131034171;
        public static final int color_f6f6f6 = 2131034173;
        public static final int color_selector = 2131034174;
        public static final int color_translate = 2131034175;
        public static final int color_white = 2131034176;
        public static final int text_99color = 2131034340;
        public static final int text_color = 2131034341;

        private color() {
        }
    }

    public static final class drawable {
        public static final int corner_20_blue_shape = 2131165291;
        public static final int corner_20_e_shape = 2131165292;
        public static final int corner_20_gray_shape = 2131165293;
        public static final int corner_20_white_shape = 2131165294;
        public static final int ic_close = 2131165302;
        public static final int ic_close_ac = 2131165303;
        public static final int icon_refresh = 2131165312;
        public static final int icon_refresh_down = 2131165313;
        public static final int loading = 2131165314;
        public static final int progressbg = 2131165349;
        public static final int selector_close = 2131165351;
        public static final int selector_refresh = 2131165352;
        public static final int selector_setting = 2131165353;
        public static final int setting_default = 2131165354;
        public static final int setting_pressed = 2131165355;

        private drawable() {
        }
    }

    public static final class id {
        public static final int all_queue = 2131230799;
        public static final int cancel = 2131230826;
        public static final int confirm = 2131230850;
        public static final int content = 2131230854;
        public static final int current_queue = 2131230862;
        public static final int exit = 2131230909;
        public static final int frame = 2131230924;
        public static final int iv_close = 2131230959;
        public static final int iv_refresh = 2131230960;
        public static final int iv_setting = 2131230961;
        public static final int recyclerview = 2131231092;
        public static final int tv_center = 2131231216;
        public static final int tv_content = 2131231217;
        public static final int tv_name = 2131231219;

        private id() {
        }
    }

    public static final class layout {
        public static final int cancle_pop_layout = 2131427361;
        public static final int message_dialog_layout = 2131427394;
        public static final int oculus_loading_layout = 2131427430;
        public static final int pop_layout = 2131427431;
        public static final int queue_pop_layout = 2131427433;
        public static final int spinner_item_layout = 2131427437;
        public static final int spinner_layout = 2131427438;
        public static final int title_bar_layout = 2131427455;

        private layout() {
        }
    }

    public static final class style {
        public static final int full_dialog = 2131690200;
        public static final int scale_anim = 2131690201;
        public static final int take_photo_anim = 2131690203;

        private style() {
        }
    }

    public static final class styleable {
        public static final int TitleBar_Attr_refresh_visible = 0;
        public static final int TitleBar_Attr_setting_visible = 1;
        public static final int[] TitleBar_Attr = new int[]{R.attr.refresh_visible, R.attr.setting_visible};

        private styleable() {
        }
    }
}
