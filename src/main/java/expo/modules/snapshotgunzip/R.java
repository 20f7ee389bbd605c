package expo.modules.snapshotgunzip;

public final class R {
  private R() {}
}
