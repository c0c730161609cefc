package com.elsazo.log;

public final class R {
  public static final class AttrRes {
    public static final int a = 2130903083;

    public static final int b = 2130903355;

    public static final int c = 2130903357;

    public static final int d = 2130903358;

    public static final int e = 2130903360;

    public static final int f = 2130903361;

    public static final int g = 2130903362;

    public static final int h = 2130903363;

    public static final int i = 2130903365;

    public static final int j = 2130903366;

    public static final int k = 2130903367;

    public static final int l = 2130903869;
  }

  public static final class BoolRes {
    public static final int a = 2131034139;

    public static final int b = 2131034140;

    public static final int c = 2131034210;

    public static final int d = 2131034211;
  }

  public static final class ColorRes {
    public static final int a = 2131099730;

    public static final int b = 2131099731;

    public static final int c = 2131099732;

    public static final int d = 2131099733;

    public static final int e = 2131099734;

    public static final int f = 2131099735;

    public static final int g = 2131099736;

    public static final int h = 2131099760;

    public static final int i = 2131099761;

    public static final int j = 2131099762;

    public static final int k = 2131099763;

    public static final int l = 2131099764;

    public static final int m = 2131099765;

    public static final int n = 2131099766;

    public static final int o = 2131099767;

    public static final int p = 2131099768;

    public static final int q = 2131099769;

    public static final int r = 2131099770;

    public static final int s = 2131099771;

    public static final int t = 2131099772;

    public static final int u = 2131099773;

    public static final int v = 2131099774;
  }

  public static final class DimenRes {
    public static final int a = 2131165656;

    public static final int b = 2131165657;

    public static final int c = 2131165658;

    public static final int d = 2131165659;

    public static final int e = 2131165660;

    public static final int f = 2131165661;

    public static final int g = 2131165662;

    public static final int h = 2131165663;

    public static final int i = 2131165665;

    public static final int j = 2131165666;

    public static final int k = 2131165667;

    public static final int l = 2131165668;
  }

  public static final class DrawableRes {
    public static final int a = 2131230738;

    public static final int b = 2131230739;

    public static final int c = 2131230740;

    public static final int d = 2131230741;

    public static final int e = 2131230742;

    public static final int f = 2131230743;

    public static final int g = 2131230744;

    public static final int h = 2131230745;

    public static final int i = 2131230746;

    public static final int j = 2131230747;

    public static final int k = 2131230748;

    public static final int l = 2131230749;

    public static final int m = 2131230750;

    public static final int n = 2131230751;

    public static final int o = 2131230752;

    public static final int p = 2131230753;

    public static final int q = 2131230754;

    public static final int r = 2131230755;

    public static final int s = 2131230756;

    public static final int t = 2131230757;

    public static final int u = 2131230758;

    public static final int v = 2131230759;

    public static final int w = 2131230760;

    public static final int x = 2131230761;

    public static final int y = 2131230762;

    public static final int z = 2131230763;

    public static final int A = 2131230764;

    public static final int B = 2131230765;

    public static final int C = 2131230766;

    public static final int D = 2131230767;

    public static final int E = 2131230768;

    public static final int F = 2131230769;

    public static final int G = 2131230770;

    public static final int H = 2131230784;

    public static final int I = 2131230786;

    public static final int J = 2131230787;

    public static final int K = 2131230793;

    public static final int L = 2131230795;

    public static final int M = 2131230832;

    public static final int N = 2131230850;

    public static final int O = 2131230920;

    public static final int P = 2131231022;

    public static final int Q = 2131231127;

    public static final int R = 2131231165;

    public static final int S = 2131231169;

    public static final int T = 2131231194;

    public static final int U = 2131231202;

    public static final int V = 2131231236;

    public static final int W = 2131231237;

    public static final int X = 2131231352;

    public static final int Y = 2131231354;

    public static final int Z = 2131231355;

    public static final int a0 = 2131231356;

    public static final int b0 = 2131231528;

    public static final int c0 = 2131231529;

    public static final int d0 = 2131231698;

    public static final int e0 = 2131231699;

    public static final int f0 = 2131231700;

    public static final int g0 = 2131231701;

    public static final int h0 = 2131231705;

    public static final int i0 = 2131231707;

    public static final int j0 = 2131231708;

    public static final int k0 = 2131231709;

    public static final int l0 = 2131231714;

    public static final int m0 = 2131231715;

    public static final int n0 = 2131231722;

    public static final int o0 = 2131231732;
  }

  public static final class IdRes {
    public static final int a = 2131296262;
  }

  public static final class LayoutRes {
    public static final int a = 2131427417;

    public static final int b = 2131427585;

    public static final int c = 2131427586;

    public static final int d = 2131427593;

    public static final int e = 2131427594;

    public static final int f = 2131427598;

    public static final int g = 2131427599;
  }

  public static final class MipmapRes {
    public static final int a = 2131558642;
  }

  public static final class StringRes {
    public static final int a = 2131624193;

    public static final int b = 2131624194;

    public static final int c = 2131624196;

    public static final int d = 2131624199;

    public static final int e = 2131624201;

    public static final int f = 2131624315;

    public static final int g = 2131624316;
  }

  public static final class StyleableRes {
    public static final int[] a = new int[] {
      16843173, 16843551, 16844359, 2130903083, 2130903417
    };

    public static final int b = 0;

    public static final int c = 1;

    public static final int d = 2;

    public static final int e = 3;

    public static final int f = 4;

    public static final int[] g = new int[] {
      2130903357, 2130903358, 2130903359, 2130903360, 2130903361, 2130903362, 2130903363, 2130903364
    };

    public static final int h = 0;

    public static final int i = 1;

    public static final int j = 2;

    public static final int k = 3;

    public static final int l = 4;

    public static final int m = 5;

    public static final int n = 6;

    public static final int o = 7;

    public static final int[] p = new int[] {
      16844082, 16844083, 16844095, 16844143, 16844144, 2130903355, 2130903365, 2130903366, 2130903367, 2130903869
    };

    public static final int q = 0;

    public static final int r = 1;

    public static final int s = 2;

    public static final int t = 3;

    public static final int u = 4;

    public static final int v = 5;

    public static final int w = 6;

    public static final int x = 7;

    public static final int y = 8;

    public static final int z = 9;

    public static final int[] A = new int[] {
      16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050,
      16844051
    };

    public static final int B = 0;

    public static final int C = 1;

    public static final int D = 2;

    public static final int E = 3;

    public static final int F = 4;

    public static final int G = 5;

    public static final int H = 6;

    public static final int I = 7;

    public static final int J = 8;

    public static final int K = 9;

    public static final int L = 10;

    public static final int M = 11;

    public static final int[] N = new int[] {
      16843173, 16844052
    };

    public static final int O = 0;

    public static final int P = 1;
  }
}
