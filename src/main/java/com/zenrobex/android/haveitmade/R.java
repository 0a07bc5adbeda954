package com.zenrobex.android.haveitmade;

public final class R {
    private R() {}

    public static final class drawable {
        public static int ic_launcher_background = 0x7f070091;
        public static int ic_launcher_foreground = 0x7f070092;
        public static int logo = 0x7f07009c;
        public static int splash_background = 0x7f0700e5;
        public static int storage = 0x7f0700e6;
        public static int storage2 = 0x7f0700e7;

        private drawable() {}
    }

    public static final class layout {
        public static int activity_create_record = 0x7f0b001c;
        public static int activity_main = 0x7f0b001d;
        public static int activity_media_viewer = 0x7f0b001e;
        public static int activity_record_detail = 0x7f0b001f;
        public static int activity_splash = 0x7f0b0020;
        public static int item_card = 0x7f0b0033;
        public static int item_media = 0x7f0b0034;
        public static int item_record_item = 0x7f0b0035;

        private layout() {}
    }

    public static final class id {
        public static int app_name_text = 0x7f080051;
        public static int btn_cancel = 0x7f080066;
        public static int btn_save = 0x7f080067;
        public static int card_icon = 0x7f08006c;
        public static int card_subtitle = 0x7f08006d;
        public static int card_title = 0x7f08006e;
        public static int detail_item_list = 0x7f08009e;
        public static int detail_subtitle = 0x7f08009f;
        public static int detail_title = 0x7f0800a0;
        public static int edit_description = 0x7f0800b7;
        public static int edit_title = 0x7f0800ba;
        public static int empty_text = 0x7f0800bd;
        public static int fab_add = 0x7f0800c6;
        public static int fab_add_item = 0x7f0800c7;
        public static int item_date = 0x7f0800f7;
        public static int item_icon = 0x7f0800f8;
        public static int item_title = 0x7f0800f9;
        public static int item_type = 0x7f0800fb;
        public static int main_card_list = 0x7f080109;
        public static int media_grid = 0x7f080123;
        public static int media_image = 0x7f080124;
        public static int media_subtitle = 0x7f080125;
        public static int media_title = 0x7f080126;
        public static int tagline_text = 0x7f0801d7;
        public static int toolbar = 0x7f0801ed;
        public static int video_view = 0x7f080203;

        private id() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0d0000;
        public static int ic_launcher_round = 0x7f0d0001;

        private mipmap() {}
    }

    public static final class style {
        public static int Base_Theme_HaveItMade = 0x7f110059;
        public static int Theme_HaveItMade = 0x7f110228;
        public static int Theme_HaveItMade_Splash = 0x7f110229;

        private style() {}
    }

    public static final class raw {
        public static int files = 0x7f0f0000;

        private raw() {}
    }

    public static final class xml {
        public static int backup_rules = 0x7f130000;
        public static int data_extraction_rules = 0x7f130001;
        public static int file_paths = 0x7f130002;

        private xml() {}
    }

    public static final class color {
        public static int black = 0x7f050021;
        public static int purple_200 = 0x7f0502f9;
        public static int purple_500 = 0x7f0502fa;
        public static int purple_700 = 0x7f0502fb;
        public static int teal_200 = 0x7f050308;
        public static int teal_700 = 0x7f050309;
        public static int white = 0x7f05030c;
        public static int card_pressed = 0x7f05002c;

        private color() {}
    }

    public static final class string {
        public static int app_name = 0x7f10001c;

        private string() {}
    }
}
