package com.dallevan.device;

/**
 *  entry point to Android resource related utilities.
 */
@SuppressWarnings("all")
public final class R {
  private R() {
  }

  /**
   *  class contains color values.
   */
  public static final class color {
    public static int Aqua = 0x7f060000;

    public static int Black = 0x7f060001;

    public static int DarkCyan = 0x7f060002;

    public static int DarkCyan2 = 0x7f060003;

    public static int DarkGray = 0x7f060004;

    public static int DarkTurquoise = 0x7f060005;

    public static int DeepSkyBlue = 0x7f060006;

    public static int DimGray = 0x7f060007;

    public static int Gainsboro = 0x7f060008;

    public static int LightCoral = 0x7f060009;

    public static int LightGrey = 0x7f06000a;

    public static int LightSeaGreen = 0x7f06000b;

    public static int LightSkyBlue = 0x7f06000c;

    public static int MediumAquamarine = 0x7f06000d;

    public static int MediumTurquoise = 0x7f06000e;

    public static int Red = 0x7f06000f;

    public static int Silver = 0x7f060010;

    public static int WhiteSmoke = 0x7f060011;

    public static int add_background = 0x7f06002d;

    public static int at_circleprogress_bg = 0x7f060030;

    public static int background = 0x7f060031;

    public static int bg_color = 0x7f060036;

    public static int bg_main_color = 0x7f060037;

    public static int black90 = 0x7f060039;

    public static int black_text = 0x7f06003a;

    public static int black_text1 = 0x7f06003b;

    public static int black_text2 = 0x7f06003c;

    public static int black_text3 = 0x7f06003d;

    public static int blue = 0x7f06003e;

    public static int blue_item_text = 0x7f06003f;

    public static int c1 = 0x7f060048;

    public static int c10 = 0x7f060049;

    public static int c11 = 0x7f06004a;

    public static int c12 = 0x7f06004b;

    public static int c13 = 0x7f06004c;

    public static int c14 = 0x7f06004d;

    public static int c15 = 0x7f06004e;

    public static int c16 = 0x7f06004f;

    public static int c17 = 0x7f060050;

    public static int c18 = 0x7f060051;

    public static int c19 = 0x7f060052;

    public static int c2 = 0x7f060053;

    public static int c20 = 0x7f060054;

    public static int c21 = 0x7f060055;

    public static int c22 = 0x7f060056;

    public static int c23 = 0x7f060057;

    public static int c24 = 0x7f060058;

    public static int c25 = 0x7f060059;

    public static int c26 = 0x7f06005a;

    public static int c3 = 0x7f06005b;

    public static int c4 = 0x7f06005c;

    public static int c5 = 0x7f06005d;

    public static int c6 = 0x7f06005e;

    public static int c7 = 0x7f06005f;

    public static int c8 = 0x7f060060;

    public static int c9 = 0x7f060061;

    public static int c_15bf62 = 0x7f060063;

    public static int c_2cd95c = 0x7f060064;

    public static int c_2d2 = 0x7f060065;

    public static int c_545454 = 0x7f060066;

    public static int c_595a = 0x7f060067;

    public static int c_666666 = 0x7f060068;

    public static int c_d8d8d8 = 0x7f060069;

    public static int c_ededed = 0x7f06006a;

    public static int c_f2f = 0x7f06006b;

    public static int c_f4f4f4 = 0x7f06006c;

    public static int c_f5f5f5 = 0x7f06006d;

    public static int c_fafafa = 0x7f06006e;

    public static int c_fc7a5a = 0x7f06006f;

    public static int c_ff2d2d = 0x7f060070;

    public static int colorAccent = 0x7f060077;

    public static int colorDark = 0x7f060078;

    public static int colorPrimary = 0x7f060079;

    public static int colorPrimaryDark = 0x7f06007a;

    public static int color_00CC99 = 0x7f06007b;

    public static int color_00cc9c = 0x7f06007c;

    public static int color_22D399 = 0x7f06007d;

    public static int color_626262 = 0x7f06007e;

    public static int color_68B4F6 = 0x7f06007f;

    public static int color_8AD567 = 0x7f060080;

    public static int color_979797 = 0x7f060081;

    public static int color_999999 = 0x7f060082;

    public static int color_DC595B = 0x7f060083;

    public static int color_FF4EBCFF = 0x7f060084;

    public static int color_FFC13A = 0x7f060085;

    public static int color_accent = 0x7f060086;

    public static int color_bbbcc4 = 0x7f060087;

    public static int color_f67d2e = 0x7f060088;

    public static int color_fc7a5a = 0x7f060089;

    public static int color_fec10f = 0x7f06008a;

    public static int color_ff6666 = 0x7f06008b;

    public static int color_ff7373 = 0x7f06008c;

    public static int color_primary = 0x7f06008d;

    public static int color_split_line = 0x7f06008e;

    public static int et_background = 0x7f0600bb;

    public static int gray = 0x7f0600be;

    public static int gray_text = 0x7f0600bf;

    public static int gray_white = 0x7f0600c0;

    public static int helath_text_key = 0x7f0600c1;

    public static int helath_text_value = 0x7f0600c2;

    public static int line = 0x7f0600c5;

    public static int linefill = 0x7f0600c6;

    public static int new_hint_color = 0x7f060352;

    public static int new_line_color = 0x7f060353;

    public static int new_name_color = 0x7f060354;

    public static int normal_text_color = 0x7f060355;

    public static int shadow_main_color = 0x7f060398;

    public static int split_line = 0x7f060399;

    public static int text1 = 0x7f0603a0;

    public static int text2 = 0x7f0603a1;

    public static int text_left_btn = 0x7f0603a2;

    public static int text_right_btn = 0x7f0603a3;

    public static int title_bar_color = 0x7f0603a4;

    public static int title_color = 0x7f0603a5;

    public static int title_tv_two = 0x7f0603a6;

    public static int translucent = 0x7f0603a9;

    public static int viewfinder_frame = 0x7f0603ac;

    public static int white = 0x7f0603ad;

    private color() {
    }
  }

  /**
   *  class contains PNG or 9-patch images (nine-patches are resizable images).
   */
  public static final class drawable {
    public static int logo_foodmanager = 0x7f0800a1;

    public static int selector_scan_light = 0x7f080137;

    private drawable() {
    }
  }

  /**
   *  class contains integer constants used to identify view elements in code.
   */
  public static final class id {
    public static int auto_focus = 0x7f09005b;

    public static int capture_container = 0x7f090077;

    public static int capture_crop_view = 0x7f090078;

    public static int capture_preview = 0x7f09007a;

    public static int claimDetail = 0x7f090089;

    public static int claimResult = 0x7f09008a;

    public static int decode = 0x7f0900ad;

    public static int decode_failed = 0x7f0900ae;

    public static int decode_succeeded = 0x7f0900af;

    public static int encode_failed = 0x7f0900d4;

    public static int encode_succeeded = 0x7f0900d5;

    public static int etTableId = 0x7f0900db;

    public static int goodsStockId = 0x7f090100;

    public static int iv_album = 0x7f090121;

    public static int iv_back = 0x7f090122;

    public static int iv_shadow_left = 0x7f090127;

    public static int iv_shadow_right = 0x7f090128;

    public static int iv_shadow_top = 0x7f090129;

    public static int launch_product_query = 0x7f09012e;

    public static int ll_album = 0x7f090138;

    public static int ll_light = 0x7f09013a;

    public static int ll_shadow_bottom = 0x7f09013c;

    public static int monitorType = 0x7f090162;

    public static int np__decrement = 0x7f090197;

    public static int np__increment = 0x7f090198;

    public static int previewView = 0x7f0901c8;

    public static int quit = 0x7f0901dd;

    public static int restart_preview = 0x7f0901e6;

    public static int return_scan_result = 0x7f0901e7;

    public static int scan_line = 0x7f0901fa;

    public static int schemaId = 0x7f0901fc;

    public static int schemaView = 0x7f0901fd;

    public static int search_book_contents_failed = 0x7f090206;

    public static int search_book_contents_succeeded = 0x7f090207;

    public static int sellerId = 0x7f090216;

    public static int tableView = 0x7f090249;

    public static int tagKey_checkContent = 0x7f09024a;

    public static int tb_light = 0x7f090258;

    public static int timerId = 0x7f09026b;

    public static int tv_album = 0x7f090284;

    public static int tv_camera = 0x7f090286;

    public static int tv_cancel = 0x7f090287;

    public static int tv_device = 0x7f09028c;

    public static int tv_light = 0x7f090291;

    public static int webView = 0x7f0902be;

    private id() {
    }
  }

  /**
   *  class contains XML files that are compiled into screen designs at build time.
   */
  public static final class layout {
    public static int activity_capture_nb = 0x7f0c001c;

    public static int activity_web_view = 0x7f0c001e;

    public static int dialog_photo = 0x7f0c0032;

    public static int fragment_camera = 0x7f0c0034;

    private layout() {
    }
  }

  /**
   *  class contains PNG or 9-patch images (nine-patches are resizable images).
   */
  public static final class mipmap {
    public static int ic_arrow_left_white = 0x7f0e0005;

    public static int ic_scan = 0x7f0e0008;

    public static int ic_scan_album = 0x7f0e0009;

    public static int ic_scan_black = 0x7f0e000a;

    public static int ic_scan_bottom_left = 0x7f0e000b;

    public static int ic_scan_bottom_right = 0x7f0e000c;

    public static int ic_scan_green = 0x7f0e000d;

    public static int ic_scan_light = 0x7f0e000e;

    public static int ic_scan_light_off = 0x7f0e000f;

    public static int ic_scan_line = 0x7f0e0010;

    public static int ic_scan_top_left = 0x7f0e0011;

    public static int ic_scan_top_right = 0x7f0e0012;

    public static int ic_scan_white = 0x7f0e0013;

    private mipmap() {
    }
  }

  /**
   *  class is a collection of files that are saved in their raw form. To open these resources with a
   * raw InputStream, call open() with the ID of the resource (R.raw.<em>filename</em>).
   */
  public static final class raw {
    public static int beep = 0x7f100000;

    private raw() {
    }
  }

  /**
   *  class contains string values used throughout your application. To reference a string resource
   * from your application code, or from other XML resources, use the constant values contained in
   * this class.
   */
  public static final class string {
    public static int dialog_btn_cancel = 0x7f110037;

    public static int dialog_btn_confim = 0x7f110038;

    public static int from_album = 0x7f11003f;

    public static int photograph = 0x7f1100b5;

    public static int please_wait = 0x7f1100ba;

    private string() {
    }
  }

  /**
   *  class contains style definitions.
   */
  public static final class style {
    public static int BottomDialog = 0x7f120123;

    private style() {
    }
  }
}
