package com.quaravia.lib;

public final class R {

    public static final class attr {
        public static final int adSize = 0x7f010000;
        public static final int adSizes = 0x7f010001;
        public static final int adUnitId = 0x7f010002;
        public static final int backgroundMT = 0x7f010010;
        public static final int buttonSize = 0x7f010015;
        public static final int circleCrop = 0x7f010005;
        public static final int colorScheme = 0x7f010016;
        public static final int foregroundMT = 0x7f01000f;
        public static final int imageAspectRatio = 0x7f010004;
        public static final int imageAspectRatioAdjust = 0x7f010003;
        public static final int innerShadowColorMT = 0x7f010006;
        public static final int innerShadowDxMT = 0x7f010008;
        public static final int innerShadowDyMT = 0x7f010009;
        public static final int innerShadowRadiusMT = 0x7f010007;
        public static final int outerShadowColorMT = 0x7f01000a;
        public static final int outerShadowDxMT = 0x7f01000c;
        public static final int outerShadowDyMT = 0x7f01000d;
        public static final int outerShadowRadiusMT = 0x7f01000b;
        public static final int scopeUris = 0x7f010017;
        public static final int strokeColorMT = 0x7f010013;
        public static final int strokeJoinStyleMT = 0x7f010014;
        public static final int strokeMiterMT = 0x7f010012;
        public static final int strokeWidthMT = 0x7f010011;
        public static final int typefaceMT = 0x7f01000e;
    }

    public static final class color {
        public static final int black = 0x7f090002;
        public static final int blue = 0x7f090004;
        public static final int common_action_bar_splitter = 0x7f090009;
        public static final int common_google_signin_btn_text_dark = 0x7f090037;
        public static final int common_google_signin_btn_text_dark_default = 0x7f09000a;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f09000b;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f09000c;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f09000d;
        public static final int common_google_signin_btn_text_light = 0x7f090038;
        public static final int common_google_signin_btn_text_light_default = 0x7f09000e;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f09000f;
        public static final int common_google_signin_btn_text_light_focused = 0x7f090010;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f090011;
        public static final int common_plus_signin_btn_text_dark = 0x7f090039;
        public static final int common_plus_signin_btn_text_dark_default = 0x7f090012;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f090013;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f090014;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f090015;
        public static final int common_plus_signin_btn_text_light = 0x7f09003a;
        public static final int common_plus_signin_btn_text_light_default = 0x7f090016;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f090017;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f090018;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f090019;
        public static final int gray = 0x7f09001d;
        public static final int green = 0x7f09001e;
        public static final int greenEnd = 0x7f09001f;
        public static final int greenMid = 0x7f090020;
        public static final int greenStart = 0x7f090021;
        public static final int grey = 0x7f090022;
        public static final int nocolor = 0x7f090028;
        public static final int red = 0x7f09002c;
        public static final int white = 0x7f090034;
        public static final int yellow = 0x7f090036;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f060000;
        public static final int activity_vertical_margin = 0x7f060001;
    }

    public static final class drawable {
        public static final int button = 0x7f02000a;
        public static final int common_full_open_on_phone = 0x7f02000d;
        public static final int common_google_signin_btn_icon_dark = 0x7f020012;
        public static final int common_google_signin_btn_icon_dark_disabled = 0x7f020013;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f020014;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f020015;
        public static final int common_google_signin_btn_icon_dark_pressed = 0x7f020016;
        public static final int common_google_signin_btn_icon_light = 0x7f020017;
        public static final int common_google_signin_btn_icon_light_disabled = 0x7f020018;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f020019;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f02001a;
        public static final int common_google_signin_btn_icon_light_pressed = 0x7f02001b;
        public static final int common_google_signin_btn_text_dark = 0x7f02001c;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f02001d;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f02001e;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f02001f;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f020020;
        public static final int common_google_signin_btn_text_light = 0x7f020021;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f020022;
        public static final int common_google_signin_btn_text_light_focused = 0x7f020023;
        public static final int common_google_signin_btn_text_light_normal = 0x7f020024;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f020025;
        public static final int common_ic_googleplayservices = 0x7f020026;
        public static final int common_plus_signin_btn_icon_dark = 0x7f020027;
        public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f020028;
        public static final int common_plus_signin_btn_icon_dark_focused = 0x7f020029;
        public static final int common_plus_signin_btn_icon_dark_normal = 0x7f02002a;
        public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f02002b;
        public static final int common_plus_signin_btn_icon_light = 0x7f02002c;
        public static final int common_plus_signin_btn_icon_light_disabled = 0x7f02002d;
        public static final int common_plus_signin_btn_icon_light_focused = 0x7f02002e;
        public static final int common_plus_signin_btn_icon_light_normal = 0x7f02002f;
        public static final int common_plus_signin_btn_icon_light_pressed = 0x7f020030;
        public static final int common_plus_signin_btn_text_dark = 0x7f020031;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f020032;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f020033;
        public static final int common_plus_signin_btn_text_dark_normal = 0x7f020034;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f020035;
        public static final int common_plus_signin_btn_text_light = 0x7f020036;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f020037;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f020038;
        public static final int common_plus_signin_btn_text_light_normal = 0x7f020039;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f02003a;
        public static final int green_progress = 0x7f02003c;
        public static final int ok = 0x7f020069;
    }

    public static final class id {
        public static final int adView = 0x7f0c000d;
        public static final int adjust_height = 0x7f0c0000;
        public static final int adjust_width = 0x7f0c0001;
        public static final int auto = 0x7f0c0009;
        public static final int bevel = 0x7f0c0003;
        public static final int cur_pg_tv = 0x7f0c0036;
        public static final int dark = 0x7f0c000a;
        public static final int icon_only = 0x7f0c0006;
        public static final int layout_root = 0x7f0c0034;
        public static final int light = 0x7f0c000b;
        public static final int miter = 0x7f0c0004;
        public static final int none = 0x7f0c0002;
        public static final int progress_bar = 0x7f0c0037;
        public static final int round = 0x7f0c0005;
        public static final int standard = 0x7f0c0007;
        public static final int tv1 = 0x7f0c0035;
        public static final int wide = 0x7f0c0008;
    }

    public static final class integer {
        public static final int google_play_services_version = 0x7f0a0000;
    }

    public static final class layout {
        public static final int activity_main = 0x7f030002;
        public static final int adview = 0x7f030004;
        public static final int myprogressdialog = 0x7f030008;
    }

    public static final class string {
        public static final int accept = 0x7f05001f;
        public static final int app_name = 0x7f050021;
        public static final int banner_ad_unit_id = 0x7f050022;
        public static final int book_not_read = 0x7f050023;
        public static final int common_google_play_services_api_unavailable_text = 0x7f050000;
        public static final int common_google_play_services_enable_button = 0x7f050001;
        public static final int common_google_play_services_enable_text = 0x7f050002;
        public static final int common_google_play_services_enable_title = 0x7f050003;
        public static final int common_google_play_services_install_button = 0x7f050004;
        public static final int common_google_play_services_install_text_phone = 0x7f050005;
        public static final int common_google_play_services_install_text_tablet = 0x7f050006;
        public static final int common_google_play_services_install_title = 0x7f050007;
        public static final int common_google_play_services_invalid_account_text = 0x7f050008;
        public static final int common_google_play_services_invalid_account_title = 0x7f050009;
        public static final int common_google_play_services_network_error_text = 0x7f05000a;
        public static final int common_google_play_services_network_error_title = 0x7f05000b;
        public static final int common_google_play_services_notification_ticker = 0x7f05000c;
        public static final int common_google_play_services_resolution_required_text = 0x7f05000d;
        public static final int common_google_play_services_resolution_required_title = 0x7f05000e;
        public static final int common_google_play_services_restricted_profile_text = 0x7f05000f;
        public static final int common_google_play_services_restricted_profile_title = 0x7f050010;
        public static final int common_google_play_services_sign_in_failed_text = 0x7f050011;
        public static final int common_google_play_services_sign_in_failed_title = 0x7f050012;
        public static final int common_google_play_services_unknown_issue = 0x7f050013;
        public static final int common_google_play_services_unsupported_text = 0x7f050014;
        public static final int common_google_play_services_unsupported_title = 0x7f050015;
        public static final int common_google_play_services_update_button = 0x7f050016;
        public static final int common_google_play_services_update_text = 0x7f050017;
        public static final int common_google_play_services_update_title = 0x7f050018;
        public static final int common_google_play_services_updating_text = 0x7f050019;
        public static final int common_google_play_services_updating_title = 0x7f05001a;
        public static final int common_google_play_services_wear_update_text = 0x7f05001b;
        public static final int common_open_on_phone = 0x7f05001c;
        public static final int common_signin_button_text = 0x7f05001d;
        public static final int common_signin_button_text_long = 0x7f05001e;
        public static final int create_calendar_message = 0x7f050024;
        public static final int create_calendar_title = 0x7f050025;
        public static final int decline = 0x7f050026;
        public static final int downlaod_cannot_down = 0x7f050029;
        public static final int downlaod_data_error = 0x7f05002a;
        public static final int downlaod_data_success = 0x7f05002b;
        public static final int downlaod_data_want_redown = 0x7f05002c;
        public static final int downlaod_start = 0x7f05002d;
        public static final int downlaod_title = 0x7f05002e;
        public static final int interstitial_ad_unit_id = 0x7f050035;
        public static final int network_require_firs_use = 0x7f050036;
        public static final int please_wait = 0x7f050037;
        public static final int search_holder = 0x7f050038;
        public static final int store_picture_message = 0x7f050039;
        public static final int store_picture_title = 0x7f05003a;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f070000;
        public static final int AppTheme = 0x7f070005;
        public static final int Theme_IAPTheme = 0x7f07000d;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = { 0x7f010000, 0x7f010001, 0x7f010002 };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = { 0x7f010003, 0x7f010004, 0x7f010005 };
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] MagicTextView = { 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014
         };
        public static final int MagicTextView_backgroundMT = 10;
        public static final int MagicTextView_foregroundMT = 9;
        public static final int MagicTextView_innerShadowColorMT = 0;
        public static final int MagicTextView_innerShadowDxMT = 2;
        public static final int MagicTextView_innerShadowDyMT = 3;
        public static final int MagicTextView_innerShadowRadiusMT = 1;
        public static final int MagicTextView_outerShadowColorMT = 4;
        public static final int MagicTextView_outerShadowDxMT = 6;
        public static final int MagicTextView_outerShadowDyMT = 7;
        public static final int MagicTextView_outerShadowRadiusMT = 5;
        public static final int MagicTextView_strokeColorMT = 13;
        public static final int MagicTextView_strokeJoinStyleMT = 14;
        public static final int MagicTextView_strokeMiterMT = 12;
        public static final int MagicTextView_strokeWidthMT = 11;
        public static final int MagicTextView_typefaceMT = 8;
        public static final int[] SignInButton = { 0x7f010015, 0x7f010016, 0x7f010017 };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
