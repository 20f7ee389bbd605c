package expo.modules.shareoutcome;

public final class R {
  private R() {}
}
