package com.yq.base;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static int bottom_dialog_in = 0x7f01000c;
        public static int bottom_dialog_out = 0x7f01000d;
    }

    public static final class color {
        private color() {
        }

        public static int c_00CC99 = 0x7f060062;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int custom_toast_background = 0x7f080083;
        public static int logout_cancle_bg = 0x7f0800a2;
    }

    public static final class id {
        private id() {
        }

        public static int cancle_btn = 0x7f090076;
        public static int clear_btn = 0x7f09008b;
        public static int detail_tv = 0x7f0900b9;
        public static int go_setting_btn = 0x7f0900fe;
        public static int remote_help_btn = 0x7f0901e4;
        public static int sure_btn = 0x7f090245;
        public static int toast_text = 0x7f090272;
        public static int tvCamera = 0x7f090281;
        public static int tv_album = 0x7f090284;
        public static int tv_cancel = 0x7f090287;
    }

    public static final class layout {
        private layout() {
        }

        public static int custom_toast_layout = 0x7f0c0020;
        public static int dialog_detail_info = 0x7f0c0030;
        public static int dialog_fun_menu = 0x7f0c0031;
        public static int dialog_photo = 0x7f0c0032;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int dialog_bg = 0x7f0e0004;
    }

    public static final class style {
        private style() {
        }

        public static int ActionSheetDialogStyle = 0x7f120000;
        public static int BottomDialog = 0x7f120123;
        public static int LoadingDialog = 0x7f120127;
        public static int dialog_animation = 0x7f120494;
    }
}
