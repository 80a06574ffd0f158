package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
