package telrivio.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.telrivio.app.SampleSportsClub";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sampleSportsClub";
  public static final int VERSION_CODE = 19;
  public static final String VERSION_NAME = "1.3.3";
}
