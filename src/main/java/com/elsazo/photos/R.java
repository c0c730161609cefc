package com.elsazo.photos;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int photos_activity_close_enter = 2130771997;
        public static final int photos_activity_close_exit = 2130771998;
        public static final int photos_activity_enter = 2130771999;
        public static final int photos_activity_exit = 2130772000;
        public static final int preview_activity_close_enter = 2130772005;
        public static final int preview_activity_close_exit = 2130772006;
        public static final int preview_activity_enter = 2130772007;
        public static final int preview_activity_exit = 2130772008;

        private anim() {
        }
    }

    public static final class color {
        public static final int transparent = 2131034253;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bg_confirm = 2131165327;
        public static final int bg_confirm_unable = 2131165328;
        public static final int bg_preview_selected = 2131165392;
        public static final int bg_select_false = 2131165404;
        public static final int bg_select_true = 2131165405;
        public static final int bg_title = 2131165421;
        public static final int bg_video_mask = 2131165425;
        public static final int ic_play = 2131165464;
        public static final int icon_add = 2131165471;
        public static final int icon_arrow_left = 2131165484;
        public static final int icon_arrow_right = 2131165488;
        public static final int icon_close = 2131165516;
        public static final int icon_down_arrow = 2131165531;
        public static final int icon_file = 2131165537;
        public static final int icon_red_check = 2131165584;
        public static final int icon_yellow_circle = 2131165645;

        private drawable() {
        }
    }

    public static final class id {
        public static final int addView = 2131230804;
        public static final int albumLayout = 2131230811;
        public static final int albumRecyclerView = 2131230812;
        public static final int backView = 2131230839;
        public static final int barLayout = 2131230843;
        public static final int bottomBarLayout = 2131230854;
        public static final int bottomPermissionHintLayout = 2131230860;
        public static final int confirmView = 2131230949;
        public static final int countView = 2131230970;
        public static final int coverView = 2131230973;
        public static final int downArrowView = 2131231037;
        public static final int fragmentLayout = 2131231128;
        public static final int goToSettingsButton = 2131231134;
        public static final int indexView = 2131231192;
        public static final int indicatorView = 2131231193;
        public static final int lineView = 2131231245;
        public static final int loadingLayout = 2131231254;
        public static final int loadingTextView = 2131231255;
        public static final int longPhotoView = 2131231283;
        public static final int maskView = 2131231293;
        public static final int nameView = 2131231331;
        public static final int permissionDeniedLayout = 2131231411;
        public static final int permissionHintTextView = 2131231412;
        public static final int permissionLayout = 2131231413;
        public static final int permissionMessageView = 2131231414;
        public static final int permissionView = 2131231415;
        public static final int photoView = 2131231427;
        public static final int photosRecyclerView = 2131231428;
        public static final int playView = 2131231434;
        public static final int previewView = 2131231451;
        public static final int selectedBorder = 2131231571;
        public static final int selectedView = 2131231575;
        public static final int selectorView = 2131231576;
        public static final int statusBarView = 2131231672;
        public static final int titleLayout = 2131231736;
        public static final int titleView = 2131231740;
        public static final int topBarLayout = 2131231752;
        public static final int typeView = 2131231783;
        public static final int videoMaskView = 2131231805;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_photos = 2131427383;
        public static final int activity_preview = 2131427386;
        public static final int fragment_preview = 2131427455;
        public static final int item_dialog_album = 2131427484;
        public static final int item_permission = 2131427512;
        public static final int item_photo = 2131427514;
        public static final int item_preview_photo = 2131427517;
        public static final int item_preview_selected_photo = 2131427518;

        private layout() {
        }
    }

    public static final class string {
        public static final int photos_album_name_unknown = 2131558542;
        public static final int photos_all_image = 2131558543;
        public static final int photos_all_image_video = 2131558544;
        public static final int photos_all_photo = 2131558545;
        public static final int photos_all_video = 2131558546;
        public static final int photos_choose = 2131558547;
        public static final int photos_completed = 2131558548;
        public static final int photos_gif = 2131558549;
        public static final int photos_go_to_permission = 2131558550;
        public static final int photos_go_to_settings = 2131558551;
        public static final int photos_loading = 2131558552;
        public static final int photos_max_select_image = 2131558553;
        public static final int photos_max_select_same = 2131558554;
        public static final int photos_max_select_video = 2131558555;
        public static final int photos_out_max_select = 2131558556;
        public static final int photos_partial_permission = 2131558557;
        public static final int photos_partial_permission_message = 2131558558;
        public static final int photos_permission_media_required = 2131558559;
        public static final int photos_permission_media_required_message = 2131558560;
        public static final int photos_preview = 2131558561;
        public static final int photos_select_photo = 2131558562;
        public static final int photos_storage_permission_message = 2131558563;
        public static final int photos_storage_permission_required = 2131558564;

        private string() {
        }
    }

    public static final class style {
        public static final int PhotosActivityAnimation = 2131624113;
        public static final int PhotosActivityTheme = 2131624114;
        public static final int PreviewActivityAnimation = 2131624125;
        public static final int PreviewActivityTheme = 2131624126;
        public static final int Theme_Photos_ForceFullScreen = 2131624228;
        public static final int Theme_Photos_FullScreen = 2131624229;

        private style() {
        }
    }
}
