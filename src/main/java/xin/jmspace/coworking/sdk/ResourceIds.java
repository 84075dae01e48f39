/*
 * Holds integer identifiers for string entries as public static final int fields of the nested
 * StringResources class, for code that refers to these strings by number. Every value except four
 * is a constant expression set at its declaration. The remaining four are blank finals assigned in
 * a static initializer. The classes declare no methods, so all they provide is plain int values.
 */
package xin.jmspace.coworking.sdk;

/**
 * Declared final so it cannot be subclassed; it serves only as a namespace for the nested class.
 */
public final class ResourceIds {

    /**
     * Values rise in field order, so sorting the names by position and sorting the numbers give
     * the same sequence. The gaps between groups mean the numbers are not dense.
     */
    public static final class StringResources {
        /**
         * The abc_ entries from here to abc_toolbar_collapse_description form an unbroken run,
         * each value one above the previous, from 2131689478 up to 2131689508.
         */
        public static final int abc_action_bar_home_description = 2131689478;
        public static final int abc_action_bar_home_description_format = 2131689479;
        public static final int abc_action_bar_home_subtitle_description_format = 2131689480;
        public static final int abc_action_bar_up_description = 2131689481;
        public static final int abc_action_menu_overflow_description = 2131689482;
        public static final int abc_action_mode_done = 2131689483;
        public static final int abc_activity_chooser_view_see_all = 2131689484;
        public static final int abc_activitychooserview_choose_application = 2131689485;
        public static final int abc_capital_off = 2131689486;
        public static final int abc_capital_on = 2131689487;
        public static final int abc_font_family_body_1_material = 2131689488;
        public static final int abc_font_family_body_2_material = 2131689489;
        public static final int abc_font_family_button_material = 2131689490;
        public static final int abc_font_family_caption_material = 2131689491;
        public static final int abc_font_family_display_1_material = 2131689492;
        public static final int abc_font_family_display_2_material = 2131689493;
        public static final int abc_font_family_display_3_material = 2131689494;
        public static final int abc_font_family_display_4_material = 2131689495;
        public static final int abc_font_family_headline_material = 2131689496;
        public static final int abc_font_family_menu_material = 2131689497;
        public static final int abc_font_family_subhead_material = 2131689498;
        public static final int abc_font_family_title_material = 2131689499;
        public static final int abc_search_hint = 2131689500;
        public static final int abc_searchview_description_clear = 2131689501;
        public static final int abc_searchview_description_query = 2131689502;
        public static final int abc_searchview_description_search = 2131689503;
        public static final int abc_searchview_description_submit = 2131689504;
        public static final int abc_searchview_description_voice = 2131689505;
        public static final int abc_shareactionprovider_share_with = 2131689506;
        public static final int abc_shareactionprovider_share_with_application = 2131689507;
        public static final int abc_toolbar_collapse_description = 2131689508;
        /**
         * From here the values jump between groups, for example from 2131689508 to 2131689566, so
         * no field can be computed from its neighbour.
         */
        public static final int app_name = 2131689566;
        public static final int appbar_scrolling_view_behavior = 2131689568;
        public static final int bottom_sheet_behavior = 2131689602;
        public static final int character_counter_pattern = 2131689661;
        public static final int douban = 2131689903;
        /**
         * errcode_cancel through errcode_unknown cover 2131689916 to 2131689925 without gaps, once
         * the four values from the static block are counted.
         */
        public static final int errcode_cancel = 2131689916;
        public static final int errcode_deny = 2131689917;
        public static final int errcode_isQQ = 2131689918;
        public static final int errcode_isQQshare = 2131689919;
        /**
         * These four fields have no initializer here. As blank finals they must be assigned
         * exactly once, which the static block below does. Because they are not initialized with
         * constant expressions, they are not compile-time constants: they are read at run time
         * after class initialization, and they cannot serve as case labels in a switch.
         */
        public static final int errcode_isWXAPPshare;
        public static final int errcode_isWXAppInstalled;
        public static final int errcode_isweibo;
        public static final int errcode_isweiboshare;
        public static final int errcode_success = 2131689924;
        public static final int errcode_unknown = 2131689925;
        /**
         * The password_ and path_password_ entries run from 2131690566 to 2131690570 in steps of
         * one.
         */
        public static final int password_toggle_content_description = 2131690566;
        public static final int path_password_eye = 2131690567;
        public static final int path_password_eye_mask_strike_through = 2131690568;
        public static final int path_password_eye_mask_visible = 2131690569;
        public static final int path_password_strike_through = 2131690570;
        /**
         * Share target names such as qq, qzone, renren, sinaweibo and tencentweibo each sit at an
         * isolated value. Only wechat, wechatfavorite and wechatmoments are consecutive.
         */
        public static final int qq = 2131690681;
        public static final int qzone = 2131690685;
        public static final int renren = 2131690996;
        public static final int search_menu_title = 2131691198;
        public static final int share_card = 2131691232;
        public static final int share_url = 2131691237;
        public static final int sinaweibo = 2131691375;
        public static final int status_bar_notification_info_overflow = 2131691400;
        public static final int tencentweibo = 2131691413;
        public static final int wechat = 2131691490;
        public static final int wechatfavorite = 2131691491;
        public static final int wechatmoments = 2131691492;
        /**
         * The weibosdk_demo_ group is the longest unbroken run. Every value is one above the
         * previous, from 2131691493 to 2131691609, which makes 117 fields in declaration order,
         * and it continues directly from wechatmoments at 2131691492.
         */
        public static final int weibosdk_demo_access_token_is_empty = 2131691493;
        public static final int weibosdk_demo_app_url = 2131691494;
        public static final int weibosdk_demo_cancel_download_weibo = 2131691495;
        public static final int weibosdk_demo_code_text_hint = 2131691496;
        public static final int weibosdk_demo_feature_game_page = 2131691497;
        public static final int weibosdk_demo_feature_login_logout = 2131691498;
        public static final int weibosdk_demo_feature_nick_name_login = 2131691499;
        public static final int weibosdk_demo_feature_oauth = 2131691500;
        public static final int weibosdk_demo_feature_open_api = 2131691501;
        public static final int weibosdk_demo_feature_open_device_id = 2131691502;
        public static final int weibosdk_demo_feature_pay = 2131691503;
        public static final int weibosdk_demo_feature_pay_page = 2131691504;
        public static final int weibosdk_demo_feature_scheme_page = 2131691505;
        public static final int weibosdk_demo_feature_share = 2131691506;
        public static final int weibosdk_demo_feature_upload_log = 2131691507;
        public static final int weibosdk_demo_game_achievement_add = 2131691508;
        public static final int weibosdk_demo_game_achievement_update = 2131691509;
        public static final int weibosdk_demo_game_invatation_friend_list = 2131691510;
        public static final int weibosdk_demo_game_invatation_one_friend = 2131691511;
        public static final int weibosdk_demo_game_read_achievement_user_gain = 2131691512;
        public static final int weibosdk_demo_game_read_player_friend_score = 2131691513;
        public static final int weibosdk_demo_game_read_player_score = 2131691514;
        public static final int weibosdk_demo_game_relation_add = 2131691515;
        public static final int weibosdk_demo_game_relation_update = 2131691516;
        public static final int weibosdk_demo_game_result_msg = 2131691517;
        public static final int weibosdk_demo_game_score_add = 2131691518;
        public static final int weibosdk_demo_has_installed_weibo = 2131691519;
        public static final int weibosdk_demo_has_not_installed_weibo = 2131691520;
        public static final int weibosdk_demo_is_installed_weibo = 2131691521;
        public static final int weibosdk_demo_is_support_sdk = 2131691522;
        public static final int weibosdk_demo_login_hint = 2131691523;
        public static final int weibosdk_demo_login_with_text_hint = 2131691524;
        public static final int weibosdk_demo_logout = 2131691525;
        public static final int weibosdk_demo_logout_failed = 2131691526;
        /**
         * Names with a _1 suffix are separate entries with their own values, not aliases of the
         * field above.
         */
        public static final int weibosdk_demo_logout_failed_1 = 2131691527;
        public static final int weibosdk_demo_logout_hint = 2131691528;
        public static final int weibosdk_demo_logout_success = 2131691529;
        public static final int weibosdk_demo_not_support_api_hint = 2131691530;
        public static final int weibosdk_demo_obtain_client_abstract_info_hint = 2131691531;
        public static final int weibosdk_demo_obtain_token_hint = 2131691532;
        public static final int weibosdk_demo_obtain_token_logout = 2131691533;
        public static final int weibosdk_demo_obtain_token_via_code = 2131691534;
        public static final int weibosdk_demo_obtain_token_via_code_hint = 2131691535;
        public static final int weibosdk_demo_obtain_token_via_mobile = 2131691536;
        public static final int weibosdk_demo_obtain_token_via_quick_sso = 2131691537;
        public static final int weibosdk_demo_obtain_token_via_signature = 2131691538;
        public static final int weibosdk_demo_obtain_token_via_sso = 2131691539;
        public static final int weibosdk_demo_obtain_token_via_sso_all_in_one = 2131691540;
        public static final int weibosdk_demo_obtain_token_via_sso_hint = 2131691541;
        public static final int weibosdk_demo_obtain_token_via_web = 2131691542;
        public static final int weibosdk_demo_openapi_invite = 2131691543;
        public static final int weibosdk_demo_openapi_invite_failed = 2131691544;
        public static final int weibosdk_demo_openapi_invite_success = 2131691545;
        public static final int weibosdk_demo_openapi_invite_uid_hint = 2131691546;
        public static final int weibosdk_demo_openapi_revoke_auth_failed = 2131691547;
        public static final int weibosdk_demo_openapi_revoke_auth_success = 2131691548;
        public static final int weibosdk_demo_register_app_to_weibo = 2131691549;
        public static final int weibosdk_demo_register_app_to_weibo_hint = 2131691550;
        public static final int weibosdk_demo_share_default_text = 2131691551;
        public static final int weibosdk_demo_share_from_weibo_title = 2131691552;
        public static final int weibosdk_demo_share_image_title = 2131691553;
        public static final int weibosdk_demo_share_music_demo = 2131691554;
        public static final int weibosdk_demo_share_music_desc = 2131691555;
        public static final int weibosdk_demo_share_music_template = 2131691556;
        public static final int weibosdk_demo_share_music_title = 2131691557;
        public static final int weibosdk_demo_share_text_template = 2131691558;
        public static final int weibosdk_demo_share_text_title = 2131691559;
        public static final int weibosdk_demo_share_to = 2131691560;
        public static final int weibosdk_demo_share_to_weibo = 2131691561;
        public static final int weibosdk_demo_share_to_weibo_all_in_one = 2131691562;
        public static final int weibosdk_demo_share_to_weibo_title = 2131691563;
        public static final int weibosdk_demo_share_to_weibo_title_all_in_one = 2131691564;
        public static final int weibosdk_demo_share_to_weibo_weiyou = 2131691565;
        public static final int weibosdk_demo_share_video_demo = 2131691566;
        public static final int weibosdk_demo_share_video_desc = 2131691567;
        public static final int weibosdk_demo_share_video_template = 2131691568;
        public static final int weibosdk_demo_share_video_title = 2131691569;
        public static final int weibosdk_demo_share_voice_demo = 2131691570;
        public static final int weibosdk_demo_share_voice_desc = 2131691571;
        public static final int weibosdk_demo_share_voice_template = 2131691572;
        public static final int weibosdk_demo_share_voice_title = 2131691573;
        public static final int weibosdk_demo_share_webpage_demo = 2131691574;
        public static final int weibosdk_demo_share_webpage_desc = 2131691575;
        public static final int weibosdk_demo_share_webpage_template = 2131691576;
        public static final int weibosdk_demo_share_webpage_title = 2131691577;
        public static final int weibosdk_demo_shear_message = 2131691578;
        public static final int weibosdk_demo_social_component = 2131691579;
        public static final int weibosdk_demo_step_to_obtain_code = 2131691580;
        public static final int weibosdk_demo_step_to_obtain_token = 2131691581;
        public static final int weibosdk_demo_support_api_level = 2131691582;
        public static final int weibosdk_demo_support_api_level_hint = 2131691583;
        public static final int weibosdk_demo_support_weibo_pay = 2131691584;
        public static final int weibosdk_demo_test_music_url = 2131691585;
        public static final int weibosdk_demo_test_video_url = 2131691586;
        public static final int weibosdk_demo_test_voice_url = 2131691587;
        public static final int weibosdk_demo_test_webpage_url = 2131691588;
        public static final int weibosdk_demo_toast_auth_canceled = 2131691589;
        public static final int weibosdk_demo_toast_auth_failed = 2131691590;
        public static final int weibosdk_demo_toast_auth_success = 2131691591;
        public static final int weibosdk_demo_toast_obtain_code_failed = 2131691592;
        public static final int weibosdk_demo_toast_obtain_code_success = 2131691593;
        public static final int weibosdk_demo_toast_obtain_token_failed = 2131691594;
        public static final int weibosdk_demo_toast_obtain_token_success = 2131691595;
        public static final int weibosdk_demo_toast_register_app_to_weibo = 2131691596;
        public static final int weibosdk_demo_toast_share_canceled = 2131691597;
        public static final int weibosdk_demo_toast_share_failed = 2131691598;
        public static final int weibosdk_demo_toast_share_response_args_failed = 2131691599;
        public static final int weibosdk_demo_toast_share_response_args_success = 2131691600;
        public static final int weibosdk_demo_toast_share_success = 2131691601;
        public static final int weibosdk_demo_token_has_existed = 2131691602;
        public static final int weibosdk_demo_token_info = 2131691603;
        public static final int weibosdk_demo_token_text_hint = 2131691604;
        public static final int weibosdk_demo_token_to_string_format = 2131691605;
        public static final int weibosdk_demo_token_to_string_format_1 = 2131691606;
        public static final int weibosdk_demo_weibo_pay = 2131691607;
        public static final int weibosdk_demo_weibo_pay_get_order = 2131691608;
        /**
         * This is the highest value in the class, so a new entry placed after it keeps the
         * ascending order only if its value is larger.
         */
        public static final int weibosdk_demo_weibo_pay_get_order_uri = 2131691609;

        static {
            // Runs once, when StringResources is first initialized and before these four fields
            // can be read from outside. The values fill the slot between errcode_isQQshare at
            // 2131689919 and errcode_success at 2131689924.
            errcode_isWXAPPshare = 2131689920;
            errcode_isWXAppInstalled = 2131689921;
            errcode_isweibo = 2131689922;
            errcode_isweiboshare = 2131689923;
        }
    }
}
