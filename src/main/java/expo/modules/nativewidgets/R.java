package expo.modules.nativewidgets;

public final class R {
  private R() {}
  public static final class drawable {
    private drawable() {}
    public static int jlpt_countdown_background_calm=0x7f0800f1;
    public static int jlpt_countdown_background_exam_day=0x7f0800f2;
    public static int jlpt_countdown_background_hurry=0x7f0800f3;
    public static int jlpt_countdown_background_sprint=0x7f0800f4;
    public static int jlpt_countdown_rabbit_calm=0x7f0800f5;
    public static int jlpt_countdown_rabbit_exam_day=0x7f0800f6;
    public static int jlpt_countdown_rabbit_hurry=0x7f0800f7;
    public static int jlpt_countdown_rabbit_sprint=0x7f0800f8;
    public static int search_entry_widget_background=0x7f080194;
    public static int search_widget_art=0x7f080195;
  }
  public static final class layout {
    private layout() {}
    public static int jlpt_countdown_widget=0x7f0c0037;
    public static int jlpt_countdown_widget_preview=0x7f0c0038;
    public static int search_entry_widget=0x7f0c0089;
  }
  public static final class id {
    private id() {}
    public static int jlpt_countdown_art=0x7f090130;
    public static int jlpt_countdown_cheer=0x7f090131;
    public static int jlpt_countdown_header=0x7f090132;
    public static int jlpt_countdown_number_black=0x7f090133;
    public static int jlpt_countdown_number_bold=0x7f090134;
    public static int jlpt_countdown_number_heavy=0x7f090135;
  }
  public static final class xml {
    private xml() {}
    public static int jlpt_countdown_widget_info=0x7f150005;
    public static int search_entry_widget_info=0x7f15000b;
  }
  public static final class dimen {
    private dimen() {}
    public static int native_widgets_corner_radius=0x7f0703f4;
  }
  public static final class string {
    private string() {}
    public static int jlpt_countdown_cheer=0x7f1200b0;
    public static int jlpt_countdown_configure_title=0x7f1200b1;
    public static int jlpt_countdown_day_unit=0x7f1200b2;
    public static int jlpt_countdown_header=0x7f1200b3;
    public static int jlpt_countdown_preview_header=0x7f1200b4;
    public static int jlpt_countdown_preview_number=0x7f1200b5;
    public static int jlpt_countdown_session_auto=0x7f1200b6;
    public static int jlpt_countdown_spoken_days=0x7f1200b7;
    public static int jlpt_countdown_spoken_exam_day=0x7f1200b8;
    public static int jlpt_countdown_widget_description=0x7f1200b9;
    public static int jlpt_countdown_widget_label=0x7f1200ba;
    public static int search_entry_widget_content_description=0x7f12018a;
    public static int search_entry_widget_description=0x7f12018b;
    public static int search_entry_widget_label=0x7f12018c;
  }
  public static final class style {
    private style() {}
    public static int NativeWidgets_ConfigureTheme=0x7f130151;
    public static int NativeWidgets_CountdownNumber=0x7f130152;
  }
  public static final class color {
    private color() {}
    public static int jlpt_countdown_calm_background=0x7f060078;
    public static int jlpt_countdown_calm_text=0x7f060079;
    public static int jlpt_countdown_exam_day_background=0x7f06007a;
    public static int jlpt_countdown_exam_day_text=0x7f06007b;
    public static int jlpt_countdown_hurry_background=0x7f06007c;
    public static int jlpt_countdown_hurry_text=0x7f06007d;
    public static int jlpt_countdown_sprint_background=0x7f06007e;
    public static int jlpt_countdown_sprint_text=0x7f06007f;
    public static int search_entry_widget_background=0x7f0603c6;
  }
}
