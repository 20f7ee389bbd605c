package com.solbevia.japanese;

public final class R {
  private R() {}
  public static final class drawable {
    private drawable() {}
    public static int ic_launcher_background=0x7f0800e2;
    public static int __node_modules_pnpm_exporouter58031_8a8a0537b1249ab77443fc7f37233b34_node_modules_exporouter_assets_arrow_down=0x7f080028;
    public static int __node_modules_pnpm_exporouter58031_8a8a0537b1249ab77443fc7f37233b34_node_modules_exporouter_assets_arrow_right=0x7f080029;
    public static int __node_modules_pnpm_exporouter58031_8a8a0537b1249ab77443fc7f37233b34_node_modules_exporouter_assets_checkmark=0x7f08002a;
    public static int __node_modules_pnpm_exporouter58031_8a8a0537b1249ab77443fc7f37233b34_node_modules_exporouter_assets_error=0x7f08002b;
    public static int __node_modules_pnpm_exporouter58031_8a8a0537b1249ab77443fc7f37233b34_node_modules_exporouter_assets_file=0x7f08002c;
    public static int __node_modules_pnpm_exporouter58031_8a8a0537b1249ab77443fc7f37233b34_node_modules_exporouter_assets_forward=0x7f08002d;
    public static int __node_modules_pnpm_exporouter58031_8a8a0537b1249ab77443fc7f37233b34_node_modules_exporouter_assets_pkg=0x7f08002e;
    public static int __node_modules_pnpm_exporouter58031_8a8a0537b1249ab77443fc7f37233b34_node_modules_exporouter_assets_reactnavigation_elements_backicon=0x7f08002f;
    public static int __node_modules_pnpm_exporouter58031_8a8a0537b1249ab77443fc7f37233b34_node_modules_exporouter_assets_reactnavigation_elements_backiconmask=0x7f080030;
    public static int __node_modules_pnpm_exporouter58031_8a8a0537b1249ab77443fc7f37233b34_node_modules_exporouter_assets_reactnavigation_elements_clearicon=0x7f080031;
    public static int __node_modules_pnpm_exporouter58031_8a8a0537b1249ab77443fc7f37233b34_node_modules_exporouter_assets_reactnavigation_elements_closeicon=0x7f080032;
    public static int __node_modules_pnpm_exporouter58031_8a8a0537b1249ab77443fc7f37233b34_node_modules_exporouter_assets_reactnavigation_elements_searchicon=0x7f080033;
    public static int __node_modules_pnpm_exporouter58031_8a8a0537b1249ab77443fc7f37233b34_node_modules_exporouter_assets_sitemap=0x7f080034;
    public static int __node_modules_pnpm_exporouter58031_8a8a0537b1249ab77443fc7f37233b34_node_modules_exporouter_assets_unmatched=0x7f080035;
    public static int assets_brand_icon180=0x7f080085;
    public static int assets_brand_icon96=0x7f080086;
    public static int assets_decks_jlptn1highfrequencylisteningv1cover=0x7f080087;
    public static int assets_decks_jlptn1highfrequencyv1cover=0x7f080088;
    public static int assets_decks_jlptn2highfrequencylisteningv1cover=0x7f080089;
    public static int assets_decks_jlptn2highfrequencyloanwordsv1cover=0x7f08008a;
    public static int assets_decks_jlptn2highfrequencyv1cover=0x7f08008b;
    public static int assets_decks_minnachukyu1v1cover=0x7f08008c;
    public static int assets_decks_minnachukyu2v1cover=0x7f08008d;
    public static int assets_decks_minnashokyu1v2cover=0x7f08008e;
    public static int assets_decks_minnashokyu1v3cover=0x7f08008f;
    public static int assets_decks_minnashokyu2v2cover=0x7f080090;
    public static int assets_decks_minnashokyu2v3cover=0x7f080091;
    public static int assets_decks_standardjapanesechukyu1v2cover=0x7f080092;
    public static int assets_decks_standardjapanesechukyu2v2cover=0x7f080093;
    public static int assets_decks_standardjapanesejokyu1v2cover=0x7f080094;
    public static int assets_decks_standardjapanesejokyu2v2cover=0x7f080095;
    public static int assets_decks_standardjapaneseshokyu1v2cover=0x7f080096;
    public static int assets_decks_standardjapaneseshokyu2v2cover=0x7f080097;
    public static int assets_labulabuxhs=0x7f080098;
    public static int assets_liuyixhs=0x7f080099;
    public static int assets_simo54=0x7f08009a;
    public static int assets_wanyouovo=0x7f08009b;
    public static int assets_widgets_searchwidgetart=0x7f08009c;
    public static int assets_widgets_searchwidgetlockrabbit=0x7f08009d;
    public static int assets_widgets_todaywidgetsceneafternoon=0x7f08009e;
    public static int assets_widgets_todaywidgetscenebroken=0x7f08009f;
    public static int assets_widgets_todaywidgetscenecomplete=0x7f0800a0;
    public static int assets_widgets_todaywidgetsceneevening=0x7f0800a1;
    public static int assets_widgets_todaywidgetscenelasthour=0x7f0800a2;
    public static int assets_widgets_todaywidgetscenelate=0x7f0800a3;
    public static int assets_widgets_todaywidgetsceneloggedout=0x7f0800a4;
    public static int assets_widgets_todaywidgetscenemorning=0x7f0800a5;
    public static int assets_widgets_todaywidgetsceneneutral=0x7f0800a6;
    public static int assets_widgets_todaywidgetscenenodeck=0x7f0800a7;
    public static int assets_widgets_todaywidgetscenenotask=0x7f0800a8;
    public static int assets_xueshengbushe=0x7f0800a9;
    public static int assets_xuexuxhs=0x7f0800aa;
    public static int rn_edit_text_material=0x7f080192;
    public static int splashscreen_logo=0x7f08019a;
  }
  public static final class mipmap {
    private mipmap() {}
    public static int ic_launcher=0x7f0f0000;
    public static int ic_launcher_foreground=0x7f0f0001;
    public static int ic_launcher_round=0x7f0f0002;
  }
  public static final class color {
    private color() {}
    public static int colorPrimary=0x7f060036;
    public static int iconBackground=0x7f060077;
    public static int splashscreen_background=0x7f0603cb;
  }
  public static final class string {
    private string() {}
    public static int app_name=0x7f12001f;
    public static int expo_splash_screen_resize_mode=0x7f120090;
    public static int expo_system_ui_user_interface_style=0x7f120091;
    public static int react_native_dev_server_ip=0x7f120187;
  }
  public static final class integer {
    private integer() {}
    public static int react_native_dev_server_port=0x7f0a0048;
  }
  public static final class raw {
    private raw() {}
    public static int keep=0x7f11000b;
    public static int assets_decksnapshots_bundledcontentsqlite=0x7f110000;
    public static int assets_decksnapshots_deck162json=0x7f110001;
    public static int assets_decksnapshots_deck31json=0x7f110002;
    public static int assets_decksnapshots_deck32json=0x7f110003;
    public static int assets_decksnapshots_deck876json=0x7f110004;
    public static int assets_decksnapshots_deck95json=0x7f110005;
    public static int assets_decksnapshots_deck96json=0x7f110006;
    public static int assets_decksnapshots_deck97json=0x7f110007;
    public static int assets_decksnapshots_deck98json=0x7f110008;
    public static int assets_decksnapshots_deck99json=0x7f110009;
  }
  public static final class style {
    private style() {}
    public static int AppTheme=0x7f13000d;
    public static int Theme_App_SplashScreen=0x7f13026c;
  }
}
