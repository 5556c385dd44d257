package com.dallevan.moude;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static int reply_entries = 2130903040;

    public static int reply_values = 2130903041;
  }

  public static final class color {
    private color() {}

    public static int black = 2131099704;

    public static int white = 2131100589;
  }

  public static final class drawable {
    private drawable() {}

    public static int address_edit_bg = 2131230840;

    public static int ic_launcher_background = 2131230871;

    public static int ic_launcher_foreground = 2131230872;

    public static int net_model_btn_selector = 2131230942;

    public static int net_setting_bg = 2131230943;

    public static int radio_button_text_color_selector = 2131231028;

    public static int rg_bg = 2131231029;

    public static int save_btn_bg = 2131231030;

    public static int shape_common_btn = 2131231032;
  }

  public static final class id {
    private id() {}

    public static int address_et = 2131296328;

    public static int apngView = 2131296339;

    public static int back_iv = 2131296348;

    public static int close_iv = 2131296400;

    public static int cloud_adress_tv = 2131296402;

    public static int cloud_mode_ll = 2131296403;

    public static int cloud_rb = 2131296404;

    public static int dialog_rl = 2131296443;

    public static int flCamera = 2131296494;

    public static int flFaceCamera = 2131296495;

    public static int flRoot = 2131296496;

    public static int flSplash = 2131296497;

    public static int ly_splash = 2131296576;

    public static int mode_state_tv = 2131296609;

    public static int reConnect_tv = 2131296736;

    public static int rg_mode = 2131296745;

    public static int save_tv = 2131296759;

    public static int scan_tv = 2131296763;

    public static int setting_iv = 2131296791;

    public static int setting_rl = 2131296792;

    public static int setting_view = 2131296793;

    public static int singel_mode_ll = 2131296801;

    public static int single_rb = 2131296802;

    public static int surfaceView = 2131296838;

    public static int title_tv = 2131296881;

    public static int tv_info = 2131296912;

    public static int tv_title = 2131296916;

    public static int webView = 2131296958;
  }

  public static final class layout {
    private layout() {}

    public static int activity_main = 2131492893;

    public static int settings_activity = 2131493028;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int app_logo = 2131623936;

    public static int back_iv = 2131623937;

    public static int btn_sao = 2131623938;

    public static int close_iv = 2131623939;

    public static int ic_launcher = 2131623942;

    public static int ic_launcher_round = 2131623943;

    public static int ic_splash_bg = 2131623956;

    public static int ic_storage = 2131623957;

    public static int kxlj_screen = 2131623958;

    public static int logo_foodmanager = 2131623959;

    public static int net_mode_bg = 2131623960;

    public static int setting_iv = 2131623961;

    public static int sp = 2131623962;

    public static int splash = 2131623963;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131820572;

    public static int app_name_foodmanager = 2131820573;

    public static int app_name_jincaimanage = 2131820574;

    public static int app_name_kxlj = 2131820575;

    public static int app_name_storage = 2131820576;

    public static int attachment_summary_off = 2131820578;

    public static int attachment_summary_on = 2131820579;

    public static int attachment_title = 2131820580;

    public static int messages_header = 2131820649;

    public static int reply_title = 2131820808;

    public static int signature_title = 2131820815;

    public static int sync_header = 2131820818;

    public static int sync_title = 2131820819;

    public static int title_activity_settings = 2131820820;
  }

  public static final class style {
    private style() {}

    public static int Base_Theme_Moude = 2131886201;

    public static int Theme_Moude = 2131886755;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 2132017152;

    public static int data_extraction_rules = 2132017153;

    public static int file_paths_public = 2132017154;

    public static int root_preferences = 2132017156;
  }
}
