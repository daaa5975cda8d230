/*
 * Declares only int constants, grouped into nine public static final nested classes (Attr, Bool,
 * Dimen, Drawable2, Id, Integer, Layout2, Menu2, String) inside the final class Res, with no
 * methods and no mutable state. Each constant is a public static final int set from a literal, so
 * javac treats it as a compile-time constant and copies its value into every class that references
 * it; a changed value reaches callers only when they are recompiled. Within one nested class every
 * field carries the same annotation type from android.support.annotation. Fields are declared in
 * ASCII order of their names, uppercase before lowercase, and that order has no bearing on their
 * values.
 */
package com.xb.test8;

import android.support.annotation.ai;
import android.support.annotation.l;
import android.support.annotation.m;
import android.support.annotation.o;
import android.support.annotation.r;
import android.support.annotation.u;

/**
 * Res declares no fields of its own and, being final, cannot be subclassed. Its nested types
 * String and Integer hide java.lang.String and java.lang.Integer by simple name everywhere inside
 * Res's body, so code added here that needs the library types must spell out java.lang.String or
 * java.lang.Integer. A file that single-type-imports com.xb.test8.Res.String or Res.Integer gets
 * the same hiding.
 */
public final class Res {
    /**
     * The public no-argument constructor builds an object with no instance state; every value is
     * read through a static nested class, for example Res.Bool.a, so no instance is needed to
     * reach one.
     */
    public Res() {
    }

    /**
     * Groups 483 fields, each annotated with android.support.annotation.f. The smallest value is
     * ar = 2130771968 and the largest gw = 2130772450. Source order does not follow value order: A
     * holds 2130772088 while the next field, B, holds the smaller 2130772085.
     */
    public static final class Attr {
        /**
         * A and a are separate fields because Java names are case-sensitive: A = 2130772088 and a
         * = 2130772081. Renaming either to the other's spelling would be a duplicate-field compile
         * error.
         */
        @android.support.annotation.f
        public static final int A = 2130772088;
        @android.support.annotation.f
        public static final int B = 2130772085;
        @android.support.annotation.f
        public static final int C = 2130772096;
        @android.support.annotation.f
        public static final int D = 2130772073;
        @android.support.annotation.f
        public static final int E = 2130772074;
        @android.support.annotation.f
        public static final int F = 2130772285;
        @android.support.annotation.f
        public static final int G = 2130772284;
        @android.support.annotation.f
        public static final int H = 2130772116;
        @android.support.annotation.f
        public static final int I = 2130772152;
        @android.support.annotation.f
        public static final int J = 2130772153;
        @android.support.annotation.f
        public static final int K = 2130772151;
        @android.support.annotation.f
        public static final int L = 2130772154;
        @android.support.annotation.f
        public static final int M = 2130772185;
        @android.support.annotation.f
        public static final int N = 2130772295;
        @android.support.annotation.f
        public static final int O = 2130772205;
        @android.support.annotation.f
        public static final int P = 2130772224;
        @android.support.annotation.f
        public static final int Q = 2130772225;
        /**
         * The 19 fields R through Z and aa through aj together take each value from 2130772362 to
         * 2130772380 once, in shuffled order: ae = 2130772362, ab = 2130772363, S = 2130772364, R
         * = 2130772366 and ai = 2130772380.
         */
        @android.support.annotation.f
        public static final int R = 2130772366;
        @android.support.annotation.f
        public static final int S = 2130772364;
        @android.support.annotation.f
        public static final int T = 2130772375;
        @android.support.annotation.f
        public static final int U = 2130772373;
        @android.support.annotation.f
        public static final int V = 2130772370;
        @android.support.annotation.f
        public static final int W = 2130772372;
        @android.support.annotation.f
        public static final int X = 2130772371;
        @android.support.annotation.f
        public static final int Y = 2130772367;
        @android.support.annotation.f
        public static final int Z = 2130772379;
        @android.support.annotation.f
        public static final int a = 2130772081;
        /**
         * aA at 2130771977 up to aP at 2130771992 step by one in declaration order. The run
         * actually begins nine values lower at ar, which is declared further down because
         * lowercase second letters sort after uppercase ones.
         */
        @android.support.annotation.f
        public static final int aA = 2130771977;
        @android.support.annotation.f
        public static final int aB = 2130771978;
        @android.support.annotation.f
        public static final int aC = 2130771979;
        @android.support.annotation.f
        public static final int aD = 2130771980;
        @android.support.annotation.f
        public static final int aE = 2130771981;
        @android.support.annotation.f
        public static final int aF = 2130771982;
        @android.support.annotation.f
        public static final int aG = 2130771983;
        @android.support.annotation.f
        public static final int aH = 2130771984;
        @android.support.annotation.f
        public static final int aI = 2130771985;
        @android.support.annotation.f
        public static final int aJ = 2130771986;
        @android.support.annotation.f
        public static final int aK = 2130771987;
        @android.support.annotation.f
        public static final int aL = 2130771988;
        @android.support.annotation.f
        public static final int aM = 2130771989;
        @android.support.annotation.f
        public static final int aN = 2130771990;
        @android.support.annotation.f
        public static final int aO = 2130771991;
        @android.support.annotation.f
        public static final int aP = 2130771992;
        @android.support.annotation.f
        public static final int aQ = 2130772233;
        @android.support.annotation.f
        public static final int aR = 2130772183;
        @android.support.annotation.f
        public static final int aS = 2130772320;
        @android.support.annotation.f
        public static final int aT = 2130772182;
        @android.support.annotation.f
        public static final int aU = 2130772184;
        @android.support.annotation.f
        public static final int aV = 2130772179;
        @android.support.annotation.f
        public static final int aW = 2130772176;
        @android.support.annotation.f
        public static final int aX = 2130772175;
        @android.support.annotation.f
        public static final int aY = 2130772177;
        @android.support.annotation.f
        public static final int aZ = 2130772180;
        @android.support.annotation.f
        public static final int aa = 2130772377;
        @android.support.annotation.f
        public static final int ab = 2130772363;
        @android.support.annotation.f
        public static final int ac = 2130772368;
        @android.support.annotation.f
        public static final int ad = 2130772369;
        @android.support.annotation.f
        public static final int ae = 2130772362;
        @android.support.annotation.f
        public static final int af = 2130772374;
        @android.support.annotation.f
        public static final int ag = 2130772365;
        @android.support.annotation.f
        public static final int ah = 2130772376;
        @android.support.annotation.f
        public static final int ai = 2130772380;
        @android.support.annotation.f
        public static final int aj = 2130772378;
        @android.support.annotation.f
        public static final int ak = 2130772159;
        @android.support.annotation.f
        public static final int al = 2130772023;
        @android.support.annotation.f
        public static final int am = 2130772025;
        @android.support.annotation.f
        public static final int an = 2130772024;
        @android.support.annotation.f
        public static final int ao = 2130772420;
        @android.support.annotation.f
        public static final int ap = 2130772421;
        @android.support.annotation.f
        public static final int aq = 2130772226;
        /**
         * Smallest Attr value. ar through az count up by one from 2130771968 to 2130771976, so az
         * and aA (2130771977) are neighbours in value though many declarations apart in the
         * source.
         */
        @android.support.annotation.f
        public static final int ar = 2130771968;
        @android.support.annotation.f
        public static final int as = 2130771969;
        @android.support.annotation.f
        public static final int at = 2130771970;
        @android.support.annotation.f
        public static final int au = 2130771971;
        @android.support.annotation.f
        public static final int av = 2130771972;
        @android.support.annotation.f
        public static final int aw = 2130771973;
        @android.support.annotation.f
        public static final int ax = 2130771974;
        @android.support.annotation.f
        public static final int ay = 2130771975;
        @android.support.annotation.f
        public static final int az = 2130771976;
        @android.support.annotation.f
        public static final int b = 2130772082;
        @android.support.annotation.f
        public static final int bA = 2130772410;
        @android.support.annotation.f
        public static final int bB = 2130772200;
        @android.support.annotation.f
        public static final int bC = 2130772194;
        @android.support.annotation.f
        public static final int bD = 2130772220;
        @android.support.annotation.f
        public static final int bE = 2130772143;
        @android.support.annotation.f
        public static final int bF = 2130772150;
        @android.support.annotation.f
        public static final int bG = 2130772147;
        @android.support.annotation.f
        public static final int bH = 2130772145;
        @android.support.annotation.f
        public static final int bI = 2130772146;
        @android.support.annotation.f
        public static final int bJ = 2130772144;
        @android.support.annotation.f
        public static final int bK = 2130772141;
        @android.support.annotation.f
        public static final int bL = 2130772142;
        @android.support.annotation.f
        public static final int bM = 2130772148;
        @android.support.annotation.f
        public static final int bN = 2130772330;
        @android.support.annotation.f
        public static final int bO = 2130772034;
        @android.support.annotation.f
        public static final int bP = 2130772038;
        @android.support.annotation.f
        public static final int bQ = 2130772035;
        @android.support.annotation.f
        public static final int bR = 2130772036;
        @android.support.annotation.f
        public static final int bS = 2130772033;
        @android.support.annotation.f
        public static final int bT = 2130772037;
        @android.support.annotation.f
        public static final int bU = 2130772195;
        @android.support.annotation.f
        public static final int bV = 2130772310;
        @android.support.annotation.f
        public static final int bW = 2130772149;
        @android.support.annotation.f
        public static final int bX = 2130772385;
        @android.support.annotation.f
        public static final int bY = 2130772386;
        @android.support.annotation.f
        public static final int bZ = 2130772388;
        @android.support.annotation.f
        public static final int ba = 2130772173;
        @android.support.annotation.f
        public static final int bb = 2130772178;
        @android.support.annotation.f
        public static final int bc = 2130772181;
        @android.support.annotation.f
        public static final int bd = 2130772174;
        @android.support.annotation.f
        public static final int be = 2130772231;
        @android.support.annotation.f
        public static final int bf = 2130772187;
        @android.support.annotation.f
        public static final int bg = 2130772186;
        @android.support.annotation.f
        public static final int bh = 2130772113;
        @android.support.annotation.f
        public static final int bi = 2130772217;
        @android.support.annotation.f
        public static final int bj = 2130772218;
        @android.support.annotation.f
        public static final int bk = 2130772110;
        @android.support.annotation.f
        public static final int bl = 2130772157;
        @android.support.annotation.f
        public static final int bm = 2130772158;
        @android.support.annotation.f
        public static final int bn = 2130772156;
        @android.support.annotation.f
        public static final int bo = 2130772109;
        @android.support.annotation.f
        public static final int bp = 2130772409;
        @android.support.annotation.f
        public static final int bq = 2130772044;
        @android.support.annotation.f
        public static final int br = 2130772160;
        @android.support.annotation.f
        public static final int bs = 2130772161;
        @android.support.annotation.f
        public static final int bt = 2130772206;
        @android.support.annotation.f
        public static final int bu = 2130772207;
        @android.support.annotation.f
        public static final int bv = 2130772162;
        @android.support.annotation.f
        public static final int bw = 2130772163;
        @android.support.annotation.f
        public static final int bx = 2130772325;
        @android.support.annotation.f
        public static final int by = 2130772041;
        @android.support.annotation.f
        public static final int bz = 2130772411;
        @android.support.annotation.f
        public static final int c = 2130772075;
        @android.support.annotation.f
        public static final int cA = 2130772208;
        @android.support.annotation.f
        public static final int cB = 2130772383;
        @android.support.annotation.f
        public static final int cC = 2130772384;
        @android.support.annotation.f
        public static final int cD = 2130772043;
        @android.support.annotation.f
        public static final int cE = 2130772050;
        @android.support.annotation.f
        public static final int cF = 2130772201;
        @android.support.annotation.f
        public static final int cG = 2130772188;
        @android.support.annotation.f
        public static final int cH = 2130772192;
        @android.support.annotation.f
        public static final int cI = 2130772191;
        @android.support.annotation.f
        public static final int cJ = 2130772189;
        @android.support.annotation.f
        public static final int cK = 2130772190;
        @android.support.annotation.f
        public static final int cL = 2130772193;
        @android.support.annotation.f
        public static final int cM = 2130772229;
        @android.support.annotation.f
        public static final int cN = 2130772241;
        @android.support.annotation.f
        public static final int cO = 2130772223;
        @android.support.annotation.f
        public static final int cP = 2130772326;
        @android.support.annotation.f
        public static final int cQ = 2130772293;
        @android.support.annotation.f
        public static final int cR = 2130772309;
        @android.support.annotation.f
        public static final int cS = 2130772000;
        @android.support.annotation.f
        public static final int cT = 2130772032;
        @android.support.annotation.f
        public static final int cU = 2130772389;
        @android.support.annotation.f
        public static final int cV = 2130772382;
        @android.support.annotation.f
        public static final int cW = 2130772381;
        @android.support.annotation.f
        public static final int cX = 2130772107;
        @android.support.annotation.f
        public static final int cY = 2130772027;
        @android.support.annotation.f
        public static final int cZ = 2130772234;
        @android.support.annotation.f
        public static final int ca = 2130772387;
        @android.support.annotation.f
        public static final int cb = 2130772026;
        @android.support.annotation.f
        public static final int cc = 2130771993;
        @android.support.annotation.f
        public static final int cd = 2130772237;
        @android.support.annotation.f
        public static final int ce = 2130772324;
        @android.support.annotation.f
        public static final int cf = 2130772102;
        @android.support.annotation.f
        public static final int cg = 2130772101;
        @android.support.annotation.f
        public static final int ch = 2130772296;
        @android.support.annotation.f
        public static final int ci = 2130771994;
        @android.support.annotation.f
        public static final int cj = 2130771995;
        @android.support.annotation.f
        public static final int ck = 2130771996;
        @android.support.annotation.f
        public static final int cl = 2130772016;
        @android.support.annotation.f
        public static final int cm = 2130772022;
        @android.support.annotation.f
        public static final int cn = 2130772115;
        @android.support.annotation.f
        public static final int co = 2130772250;
        @android.support.annotation.f
        public static final int cp = 2130772114;
        @android.support.annotation.f
        public static final int cq = 2130772222;
        @android.support.annotation.f
        public static final int cr = 2130771997;
        @android.support.annotation.f
        public static final int cs = 2130772133;
        @android.support.annotation.f
        public static final int ct = 2130772105;
        @android.support.annotation.f
        public static final int cu = 2130772122;
        @android.support.annotation.f
        public static final int cv = 2130772121;
        @android.support.annotation.f
        public static final int cw = 2130772164;
        @android.support.annotation.f
        public static final int cx = 2130771998;
        @android.support.annotation.f
        public static final int cy = 2130771999;
        @android.support.annotation.f
        public static final int cz = 2130772039;
        @android.support.annotation.f
        public static final int d = 2130772080;
        @android.support.annotation.f
        public static final int dA = 2130772003;
        @android.support.annotation.f
        public static final int dB = 2130772203;
        @android.support.annotation.f
        public static final int dC = 2130772204;
        @android.support.annotation.f
        public static final int dD = 2130772216;
        @android.support.annotation.f
        public static final int dE = 2130772239;
        @android.support.annotation.f
        public static final int dF = 2130772215;
        @android.support.annotation.f
        public static final int dG = 2130772004;
        @android.support.annotation.f
        public static final int dH = 2130772213;
        @android.support.annotation.f
        public static final int dI = 2130772238;
        @android.support.annotation.f
        public static final int dJ = 2130772053;
        @android.support.annotation.f
        public static final int dK = 2130772054;
        @android.support.annotation.f
        public static final int dL = 2130772240;
        @android.support.annotation.f
        public static final int dM = 2130772005;
        @android.support.annotation.f
        public static final int dN = 2130772140;
        @android.support.annotation.f
        public static final int dO = 2130772103;
        @android.support.annotation.f
        public static final int dP = 2130772048;
        @android.support.annotation.f
        public static final int dQ = 2130772045;
        @android.support.annotation.f
        public static final int dR = 2130772172;
        @android.support.annotation.f
        public static final int dS = 2130772134;
        @android.support.annotation.f
        public static final int dT = 2130772128;
        @android.support.annotation.f
        public static final int dU = 2130772130;
        @android.support.annotation.f
        public static final int dV = 2130772129;
        @android.support.annotation.f
        public static final int dW = 2130772131;
        @android.support.annotation.f
        public static final int dX = 2130772132;
        @android.support.annotation.f
        public static final int dY = 2130772021;
        @android.support.annotation.f
        public static final int dZ = 2130772414;
        @android.support.annotation.f
        public static final int da = 2130772020;
        @android.support.annotation.f
        public static final int db = 2130772322;
        @android.support.annotation.f
        public static final int dc = 2130772123;
        @android.support.annotation.f
        public static final int dd = 2130772029;
        @android.support.annotation.f
        public static final int de = 2130772246;
        @android.support.annotation.f
        public static final int df = 2130772247;
        @android.support.annotation.f
        public static final int dg = 2130772242;
        @android.support.annotation.f
        public static final int dh = 2130772243;
        @android.support.annotation.f
        public static final int di = 2130772244;
        @android.support.annotation.f
        public static final int dj = 2130772245;
        @android.support.annotation.f
        public static final int dk = 2130772001;
        @android.support.annotation.f
        public static final int dl = 2130772042;
        @android.support.annotation.f
        public static final int dm = 2130772319;
        @android.support.annotation.f
        public static final int dn = 2130772312;
        /**
         * do is a reserved word in Java and cannot name a field; doRes sorts in the same place,
         * between dn and dp. Its value 2130772002 sits between dk = 2130772001 and dA =
         * 2130772003.
         */
        @android.support.annotation.f
        public static final int doRes = 2130772002;
        @android.support.annotation.f
        public static final int dp = 2130772291;
        @android.support.annotation.f
        public static final int dq = 2130772289;
        @android.support.annotation.f
        public static final int dr = 2130772031;
        @android.support.annotation.f
        public static final int ds = 2130772292;
        @android.support.annotation.f
        public static final int dt = 2130772290;
        @android.support.annotation.f
        public static final int du = 2130772209;
        @android.support.annotation.f
        public static final int dv = 2130772321;
        @android.support.annotation.f
        public static final int dw = 2130772315;
        @android.support.annotation.f
        public static final int dx = 2130772212;
        @android.support.annotation.f
        public static final int dy = 2130772214;
        @android.support.annotation.f
        public static final int dz = 2130772211;
        @android.support.annotation.f
        public static final int e = 2130772077;
        /**
         * The 31 fields eA through eU and eq through ez take each value from 2130772251 to
         * 2130772281 once: es = 2130772251 is the lowest, eA = 2130772264 is mid-run and eu =
         * 2130772281 is the highest.
         */
        @android.support.annotation.f
        public static final int eA = 2130772264;
        @android.support.annotation.f
        public static final int eB = 2130772263;
        @android.support.annotation.f
        public static final int eC = 2130772273;
        @android.support.annotation.f
        public static final int eD = 2130772272;
        @android.support.annotation.f
        public static final int eE = 2130772259;
        @android.support.annotation.f
        public static final int eF = 2130772276;
        @android.support.annotation.f
        public static final int eG = 2130772260;
        @android.support.annotation.f
        public static final int eH = 2130772265;
        @android.support.annotation.f
        public static final int eI = 2130772268;
        @android.support.annotation.f
        public static final int eJ = 2130772270;
        @android.support.annotation.f
        public static final int eK = 2130772269;
        @android.support.annotation.f
        public static final int eL = 2130772256;
        @android.support.annotation.f
        public static final int eM = 2130772258;
        @android.support.annotation.f
        public static final int eN = 2130772255;
        @android.support.annotation.f
        public static final int eO = 2130772252;
        @android.support.annotation.f
        public static final int eP = 2130772257;
        @android.support.annotation.f
        public static final int eQ = 2130772278;
        @android.support.annotation.f
        public static final int eR = 2130772279;
        @android.support.annotation.f
        public static final int eS = 2130772262;
        @android.support.annotation.f
        public static final int eT = 2130772266;
        @android.support.annotation.f
        public static final int eU = 2130772280;
        @android.support.annotation.f
        public static final int eV = 2130772046;
        @android.support.annotation.f
        public static final int eW = 2130772413;
        @android.support.annotation.f
        public static final int eX = 2130772412;
        @android.support.annotation.f
        public static final int eY = 2130772015;
        @android.support.annotation.f
        public static final int eZ = 2130772396;
        @android.support.annotation.f
        public static final int ea = 2130772006;
        @android.support.annotation.f
        public static final int eb = 2130772300;
        @android.support.annotation.f
        public static final int ec = 2130772304;
        @android.support.annotation.f
        public static final int ed = 2130772307;
        @android.support.annotation.f
        public static final int ee = 2130772305;
        @android.support.annotation.f
        public static final int ef = 2130772306;
        @android.support.annotation.f
        public static final int eg = 2130772308;
        @android.support.annotation.f
        public static final int eh = 2130772299;
        @android.support.annotation.f
        public static final int ei = 2130772301;
        @android.support.annotation.f
        public static final int ej = 2130772302;
        @android.support.annotation.f
        public static final int ek = 2130772303;
        @android.support.annotation.f
        public static final int el = 2130772334;
        @android.support.annotation.f
        public static final int em = 2130772408;
        @android.support.annotation.f
        public static final int en = 2130772007;
        @android.support.annotation.f
        public static final int eo = 2130772248;
        @android.support.annotation.f
        public static final int ep = 2130772288;
        @android.support.annotation.f
        public static final int eq = 2130772261;
        @android.support.annotation.f
        public static final int er = 2130772267;
        @android.support.annotation.f
        public static final int es = 2130772251;
        @android.support.annotation.f
        public static final int et = 2130772274;
        @android.support.annotation.f
        public static final int eu = 2130772281;
        @android.support.annotation.f
        public static final int ev = 2130772271;
        @android.support.annotation.f
        public static final int ew = 2130772254;
        @android.support.annotation.f
        public static final int ex = 2130772253;
        @android.support.annotation.f
        public static final int ey = 2130772275;
        @android.support.annotation.f
        public static final int ez = 2130772277;
        @android.support.annotation.f
        public static final int f = 2130772076;
        @android.support.annotation.f
        public static final int fA = 2130772166;
        @android.support.annotation.f
        public static final int fB = 2130772167;
        @android.support.annotation.f
        public static final int fC = 2130772168;
        @android.support.annotation.f
        public static final int fD = 2130772317;
        @android.support.annotation.f
        public static final int fE = 2130772228;
        @android.support.annotation.f
        public static final int fF = 2130772199;
        @android.support.annotation.f
        public static final int fG = 2130772198;
        @android.support.annotation.f
        public static final int fH = 2130772328;
        @android.support.annotation.f
        public static final int fI = 2130772327;
        @android.support.annotation.f
        public static final int fJ = 2130772127;
        @android.support.annotation.f
        public static final int fK = 2130772169;
        @android.support.annotation.f
        public static final int fL = 2130772111;
        @android.support.annotation.f
        public static final int fM = 2130772112;
        @android.support.annotation.f
        public static final int fN = 2130772282;
        @android.support.annotation.f
        public static final int fO = 2130772249;
        @android.support.annotation.f
        public static final int fP = 2130772345;
        @android.support.annotation.f
        public static final int fQ = 2130772049;
        @android.support.annotation.f
        public static final int fR = 2130772047;
        @android.support.annotation.f
        public static final int fS = 2130772294;
        @android.support.annotation.f
        public static final int fT = 2130772008;
        @android.support.annotation.f
        public static final int fU = 2130772009;
        @android.support.annotation.f
        public static final int fV = 2130772316;
        @android.support.annotation.f
        public static final int fW = 2130772221;
        @android.support.annotation.f
        public static final int fX = 2130772106;
        @android.support.annotation.f
        public static final int fY = 2130772170;
        @android.support.annotation.f
        public static final int fZ = 2130772344;
        @android.support.annotation.f
        public static final int fa = 2130772397;
        @android.support.annotation.f
        public static final int fb = 2130772398;
        @android.support.annotation.f
        public static final int fc = 2130772236;
        @android.support.annotation.f
        public static final int fd = 2130772297;
        @android.support.annotation.f
        public static final int fe = 2130772313;
        @android.support.annotation.f
        public static final int ff = 2130772418;
        @android.support.annotation.f
        public static final int fg = 2130772417;
        @android.support.annotation.f
        public static final int fh = 2130772314;
        @android.support.annotation.f
        public static final int fi = 2130772137;
        @android.support.annotation.f
        public static final int fj = 2130772139;
        @android.support.annotation.f
        public static final int fk = 2130772138;
        @android.support.annotation.f
        public static final int fl = 2130772392;
        @android.support.annotation.f
        public static final int fm = 2130772391;
        @android.support.annotation.f
        public static final int fn = 2130772390;
        @android.support.annotation.f
        public static final int fo = 2130772393;
        @android.support.annotation.f
        public static final int fp = 2130772394;
        @android.support.annotation.f
        public static final int fq = 2130772119;
        @android.support.annotation.f
        public static final int fr = 2130772040;
        @android.support.annotation.f
        public static final int fs = 2130772120;
        @android.support.annotation.f
        public static final int ft = 2130772286;
        @android.support.annotation.f
        public static final int fu = 2130772230;
        @android.support.annotation.f
        public static final int fv = 2130772030;
        @android.support.annotation.f
        public static final int fw = 2130772028;
        @android.support.annotation.f
        public static final int fx = 2130772332;
        @android.support.annotation.f
        public static final int fy = 2130772323;
        @android.support.annotation.f
        public static final int fz = 2130772165;
        @android.support.annotation.f
        public static final int g = 2130772071;
        /**
         * The 12 fields gA through gL and the 17 fields gj through gz take each value from
         * 2130772422 to 2130772450 once. gx = 2130772422 is the lowest, gJ = 2130772449 is next to
         * the top, and gw = 2130772450 is the highest.
         */
        @android.support.annotation.f
        public static final int gA = 2130772431;
        @android.support.annotation.f
        public static final int gB = 2130772426;
        @android.support.annotation.f
        public static final int gC = 2130772424;
        @android.support.annotation.f
        public static final int gD = 2130772425;
        @android.support.annotation.f
        public static final int gE = 2130772429;
        @android.support.annotation.f
        public static final int gF = 2130772430;
        @android.support.annotation.f
        public static final int gG = 2130772423;
        @android.support.annotation.f
        public static final int gH = 2130772432;
        @android.support.annotation.f
        public static final int gI = 2130772433;
        @android.support.annotation.f
        public static final int gJ = 2130772449;
        @android.support.annotation.f
        public static final int gK = 2130772434;
        @android.support.annotation.f
        public static final int gL = 2130772435;
        @android.support.annotation.f
        public static final int gM = 2130772287;
        @android.support.annotation.f
        public static final int gN = 2130772333;
        @android.support.annotation.f
        public static final int gO = 2130772017;
        @android.support.annotation.f
        public static final int gP = 2130772401;
        @android.support.annotation.f
        public static final int gQ = 2130772416;
        @android.support.annotation.f
        public static final int gR = 2130772019;
        @android.support.annotation.f
        public static final int gS = 2130772331;
        @android.support.annotation.f
        public static final int gT = 2130772342;
        @android.support.annotation.f
        public static final int gU = 2130772343;
        @android.support.annotation.f
        public static final int gV = 2130772171;
        @android.support.annotation.f
        public static final int gW = 2130772341;
        @android.support.annotation.f
        public static final int gX = 2130772349;
        @android.support.annotation.f
        public static final int gY = 2130772348;
        @android.support.annotation.f
        public static final int gZ = 2130772351;
        @android.support.annotation.f
        public static final int ga = 2130772399;
        @android.support.annotation.f
        public static final int gb = 2130772055;
        @android.support.annotation.f
        public static final int gc = 2130772318;
        @android.support.annotation.f
        public static final int gd = 2130772298;
        @android.support.annotation.f
        public static final int ge = 2130772051;
        @android.support.annotation.f
        public static final int gf = 2130772052;
        @android.support.annotation.f
        public static final int gg = 2130772210;
        @android.support.annotation.f
        public static final int gh = 2130772196;
        @android.support.annotation.f
        public static final int gi = 2130772010;
        @android.support.annotation.f
        public static final int gj = 2130772448;
        @android.support.annotation.f
        public static final int gk = 2130772445;
        @android.support.annotation.f
        public static final int gl = 2130772446;
        @android.support.annotation.f
        public static final int gm = 2130772439;
        @android.support.annotation.f
        public static final int gn = 2130772440;
        @android.support.annotation.f
        public static final int go = 2130772441;
        @android.support.annotation.f
        public static final int gp = 2130772443;
        @android.support.annotation.f
        public static final int gq = 2130772444;
        @android.support.annotation.f
        public static final int gr = 2130772442;
        @android.support.annotation.f
        public static final int gs = 2130772447;
        @android.support.annotation.f
        public static final int gt = 2130772436;
        @android.support.annotation.f
        public static final int gu = 2130772437;
        @android.support.annotation.f
        public static final int gv = 2130772438;
        /**
         * Largest Attr value, 2130772450, one above gJ = 2130772449.
         */
        @android.support.annotation.f
        public static final int gw = 2130772450;
        @android.support.annotation.f
        public static final int gx = 2130772422;
        @android.support.annotation.f
        public static final int gy = 2130772427;
        @android.support.annotation.f
        public static final int gz = 2130772428;
        @android.support.annotation.f
        public static final int h = 2130772070;
        @android.support.annotation.f
        public static final int hA = 2130772419;
        @android.support.annotation.f
        public static final int hB = 2130772227;
        @android.support.annotation.f
        public static final int hC = 2130772340;
        @android.support.annotation.f
        public static final int hD = 2130772335;
        @android.support.annotation.f
        public static final int hE = 2130772336;
        @android.support.annotation.f
        public static final int hF = 2130772056;
        @android.support.annotation.f
        public static final int hG = 2130772057;
        @android.support.annotation.f
        public static final int hH = 2130772058;
        @android.support.annotation.f
        public static final int hI = 2130772012;
        @android.support.annotation.f
        public static final int hJ = 2130772013;
        @android.support.annotation.f
        public static final int hK = 2130772202;
        @android.support.annotation.f
        public static final int hL = 2130772402;
        @android.support.annotation.f
        public static final int hM = 2130772406;
        @android.support.annotation.f
        public static final int hN = 2130772404;
        @android.support.annotation.f
        public static final int hO = 2130772403;
        @android.support.annotation.f
        public static final int hP = 2130772405;
        @android.support.annotation.f
        public static final int hQ = 2130772407;
        @android.support.annotation.f
        public static final int hR = 2130772400;
        @android.support.annotation.f
        public static final int hS = 2130772415;
        @android.support.annotation.f
        public static final int hT = 2130772018;
        @android.support.annotation.f
        public static final int hU = 2130772197;
        @android.support.annotation.f
        public static final int hV = 2130772118;
        @android.support.annotation.f
        public static final int hW = 2130772117;
        @android.support.annotation.f
        public static final int hX = 2130772337;
        @android.support.annotation.f
        public static final int hY = 2130772338;
        @android.support.annotation.f
        public static final int hZ = 2130772339;
        @android.support.annotation.f
        public static final int ha = 2130772346;
        @android.support.annotation.f
        public static final int hb = 2130772347;
        @android.support.annotation.f
        public static final int hc = 2130772353;
        @android.support.annotation.f
        public static final int hd = 2130772352;
        @android.support.annotation.f
        public static final int he = 2130772350;
        @android.support.annotation.f
        public static final int hf = 2130772361;
        @android.support.annotation.f
        public static final int hg = 2130772360;
        @android.support.annotation.f
        public static final int hh = 2130772359;
        @android.support.annotation.f
        public static final int hi = 2130772357;
        @android.support.annotation.f
        public static final int hj = 2130772358;
        @android.support.annotation.f
        public static final int hk = 2130772356;
        @android.support.annotation.f
        public static final int hl = 2130772354;
        @android.support.annotation.f
        public static final int hm = 2130772355;
        @android.support.annotation.f
        public static final int hn = 2130772395;
        @android.support.annotation.f
        public static final int ho = 2130772059;
        @android.support.annotation.f
        public static final int hp = 2130772098;
        @android.support.annotation.f
        public static final int hq = 2130772135;
        @android.support.annotation.f
        public static final int hr = 2130772136;
        @android.support.annotation.f
        public static final int hs = 2130772100;
        @android.support.annotation.f
        public static final int ht = 2130772125;
        @android.support.annotation.f
        public static final int hu = 2130772124;
        @android.support.annotation.f
        public static final int hv = 2130772099;
        @android.support.annotation.f
        public static final int hw = 2130772011;
        @android.support.annotation.f
        public static final int hx = 2130772155;
        @android.support.annotation.f
        public static final int hy = 2130772219;
        @android.support.annotation.f
        public static final int hz = 2130772126;
        @android.support.annotation.f
        public static final int i = 2130772072;
        @android.support.annotation.f
        public static final int ia = 2130772232;
        @android.support.annotation.f
        public static final int ib = 2130772235;
        @android.support.annotation.f
        public static final int ic = 2130772329;
        /**
         * id through im, with ifRes in the place of if, hold 2130772060 through 2130772069, but
         * not in name order: id = 2130772060, im = 2130772061, ie = 2130772062, ifRes =
         * 2130772063, ii = 2130772064, ig = 2130772067.
         */
        @android.support.annotation.f
        public static final int id = 2130772060;
        @android.support.annotation.f
        public static final int ie = 2130772062;
        /**
         * if is a Java keyword and cannot be a field name; ifRes sorts between ie and ig just as
         * if would.
         */
        @android.support.annotation.f
        public static final int ifRes = 2130772063;
        @android.support.annotation.f
        public static final int ig = 2130772067;
        @android.support.annotation.f
        public static final int ih = 2130772065;
        @android.support.annotation.f
        public static final int ii = 2130772064;
        @android.support.annotation.f
        public static final int ij = 2130772066;
        @android.support.annotation.f
        public static final int ik = 2130772068;
        @android.support.annotation.f
        public static final int il = 2130772069;
        @android.support.annotation.f
        public static final int im = 2130772061;
        @android.support.annotation.f
        public static final int in = 2130772014;
        @android.support.annotation.f
        public static final int io = 2130772311;
        @android.support.annotation.f
        public static final int j = 2130772078;
        @android.support.annotation.f
        public static final int k = 2130772079;
        @android.support.annotation.f
        public static final int l = 2130772108;
        @android.support.annotation.f
        public static final int m = 2130772104;
        @android.support.annotation.f
        public static final int n = 2130772283;
        @android.support.annotation.f
        public static final int o = 2130772083;
        @android.support.annotation.f
        public static final int p = 2130772084;
        @android.support.annotation.f
        public static final int q = 2130772087;
        @android.support.annotation.f
        public static final int r = 2130772086;
        @android.support.annotation.f
        public static final int s = 2130772089;
        @android.support.annotation.f
        public static final int t = 2130772091;
        @android.support.annotation.f
        public static final int u = 2130772090;
        @android.support.annotation.f
        public static final int v = 2130772095;
        @android.support.annotation.f
        public static final int w = 2130772092;
        @android.support.annotation.f
        public static final int x = 2130772097;
        @android.support.annotation.f
        public static final int y = 2130772093;
        @android.support.annotation.f
        public static final int z = 2130772094;

        /**
         * Java would generate an equivalent public no-argument constructor for this public class
         * if the declaration were removed. An Attr object has no instance fields, so creating one
         * serves no lookup.
         */
        public Attr() {
        }
    }

    /**
     * Five fields a through e, each annotated with android.support.annotation.e, hold the
     * consecutive values 2131558400 through 2131558404 in name order. a is the lowest and e the
     * highest.
     */
    public static final class Bool {
        @android.support.annotation.e
        public static final int a = 2131558400;
        @android.support.annotation.e
        public static final int b = 2131558401;
        @android.support.annotation.e
        public static final int c = 2131558402;
        @android.support.annotation.e
        public static final int d = 2131558403;
        @android.support.annotation.e
        public static final int e = 2131558404;

        public Bool() {
        }
    }

    /**
     * Holds 193 fields annotated with ai, and their values are exactly the integers 2131165184
     * through 2131165376, each used once. Name order mostly tracks value order, but not
     * everywhere. a through j cover 2131165184 to 2131165193. w through z continue at 2131165194
     * to 2131165197, then A through E take 2131165198 to 2131165202. k through v resume only at
     * 2131165205.
     */
    public static final class Dimen {
        @ai
        public static final int A = 2131165198;
        @ai
        public static final int B = 2131165199;
        @ai
        public static final int C = 2131165200;
        @ai
        public static final int D = 2131165201;
        @ai
        public static final int E = 2131165202;
        @ai
        public static final int F = 2131165217;
        @ai
        public static final int G = 2131165218;
        @ai
        public static final int H = 2131165219;
        @ai
        public static final int I = 2131165220;
        @ai
        public static final int J = 2131165221;
        @ai
        public static final int K = 2131165222;
        @ai
        public static final int L = 2131165223;
        @ai
        public static final int M = 2131165224;
        @ai
        public static final int N = 2131165225;
        @ai
        public static final int O = 2131165226;
        @ai
        public static final int P = 2131165227;
        @ai
        public static final int Q = 2131165228;
        @ai
        public static final int R = 2131165229;
        @ai
        public static final int S = 2131165230;
        @ai
        public static final int T = 2131165231;
        @ai
        public static final int U = 2131165232;
        @ai
        public static final int V = 2131165233;
        @ai
        public static final int W = 2131165234;
        @ai
        public static final int X = 2131165235;
        @ai
        public static final int Y = 2131165236;
        @ai
        public static final int Z = 2131165237;
        @ai
        public static final int a = 2131165184;
        @ai
        public static final int aA = 2131165264;
        @ai
        public static final int aB = 2131165265;
        @ai
        public static final int aC = 2131165266;
        @ai
        public static final int aD = 2131165267;
        @ai
        public static final int aE = 2131165268;
        @ai
        public static final int aF = 2131165269;
        @ai
        public static final int aG = 2131165270;
        @ai
        public static final int aH = 2131165271;
        @ai
        public static final int aI = 2131165272;
        @ai
        public static final int aJ = 2131165273;
        @ai
        public static final int aK = 2131165274;
        @ai
        public static final int aL = 2131165275;
        @ai
        public static final int aM = 2131165276;
        @ai
        public static final int aN = 2131165277;
        @ai
        public static final int aO = 2131165278;
        @ai
        public static final int aP = 2131165279;
        @ai
        public static final int aQ = 2131165280;
        @ai
        public static final int aR = 2131165281;
        @ai
        public static final int aS = 2131165282;
        @ai
        public static final int aT = 2131165283;
        @ai
        public static final int aU = 2131165284;
        @ai
        public static final int aV = 2131165285;
        @ai
        public static final int aW = 2131165286;
        @ai
        public static final int aX = 2131165287;
        @ai
        public static final int aY = 2131165288;
        @ai
        public static final int aZ = 2131165289;
        @ai
        public static final int aa = 2131165238;
        @ai
        public static final int ab = 2131165239;
        @ai
        public static final int ac = 2131165240;
        @ai
        public static final int ad = 2131165241;
        @ai
        public static final int ae = 2131165242;
        @ai
        public static final int af = 2131165243;
        @ai
        public static final int ag = 2131165244;
        @ai
        public static final int ah = 2131165245;
        @ai
        public static final int ai = 2131165246;
        @ai
        public static final int aj = 2131165247;
        @ai
        public static final int ak = 2131165248;
        @ai
        public static final int al = 2131165249;
        @ai
        public static final int am = 2131165250;
        @ai
        public static final int an = 2131165251;
        @ai
        public static final int ao = 2131165252;
        @ai
        public static final int ap = 2131165253;
        @ai
        public static final int aq = 2131165254;
        @ai
        public static final int ar = 2131165255;
        @ai
        public static final int as = 2131165256;
        @ai
        public static final int at = 2131165257;
        @ai
        public static final int au = 2131165258;
        @ai
        public static final int av = 2131165259;
        @ai
        public static final int aw = 2131165260;
        @ai
        public static final int ax = 2131165261;
        @ai
        public static final int ay = 2131165262;
        @ai
        public static final int az = 2131165263;
        @ai
        public static final int b = 2131165185;
        /**
         * bA = 2131165204 and br = 2131165203 fall between E (2131165202) and k (2131165205) in
         * value, although both are declared among the b fields. br is the only lowercase b field
         * outside the runs ba..bq (2131165290 to 2131165306) and bs..bz (2131165307 to
         * 2131165314).
         */
        @ai
        public static final int bA = 2131165204;
        @ai
        public static final int bB = 2131165315;
        @ai
        public static final int bC = 2131165316;
        @ai
        public static final int bD = 2131165317;
        @ai
        public static final int bE = 2131165318;
        @ai
        public static final int bF = 2131165319;
        @ai
        public static final int bG = 2131165320;
        @ai
        public static final int bH = 2131165321;
        @ai
        public static final int bI = 2131165322;
        @ai
        public static final int bJ = 2131165323;
        @ai
        public static final int bK = 2131165324;
        @ai
        public static final int bL = 2131165325;
        @ai
        public static final int bM = 2131165326;
        @ai
        public static final int bN = 2131165327;
        @ai
        public static final int bO = 2131165328;
        @ai
        public static final int bP = 2131165329;
        @ai
        public static final int bQ = 2131165330;
        @ai
        public static final int bR = 2131165331;
        @ai
        public static final int bS = 2131165332;
        @ai
        public static final int bT = 2131165333;
        @ai
        public static final int bU = 2131165334;
        @ai
        public static final int bV = 2131165335;
        @ai
        public static final int bW = 2131165336;
        @ai
        public static final int bX = 2131165337;
        @ai
        public static final int bY = 2131165338;
        @ai
        public static final int bZ = 2131165339;
        @ai
        public static final int ba = 2131165290;
        @ai
        public static final int bb = 2131165291;
        @ai
        public static final int bc = 2131165292;
        @ai
        public static final int bd = 2131165293;
        @ai
        public static final int be = 2131165294;
        @ai
        public static final int bf = 2131165295;
        @ai
        public static final int bg = 2131165296;
        @ai
        public static final int bh = 2131165297;
        @ai
        public static final int bi = 2131165298;
        @ai
        public static final int bj = 2131165299;
        @ai
        public static final int bk = 2131165300;
        @ai
        public static final int bl = 2131165301;
        @ai
        public static final int bm = 2131165302;
        @ai
        public static final int bn = 2131165303;
        @ai
        public static final int bo = 2131165304;
        @ai
        public static final int bp = 2131165305;
        @ai
        public static final int bq = 2131165306;
        @ai
        public static final int br = 2131165203;
        @ai
        public static final int bs = 2131165307;
        @ai
        public static final int bt = 2131165308;
        @ai
        public static final int bu = 2131165309;
        @ai
        public static final int bv = 2131165310;
        @ai
        public static final int bw = 2131165311;
        @ai
        public static final int bx = 2131165312;
        @ai
        public static final int by = 2131165313;
        @ai
        public static final int bz = 2131165314;
        @ai
        public static final int c = 2131165186;
        @ai
        public static final int cA = 2131165366;
        @ai
        public static final int cB = 2131165367;
        @ai
        public static final int cC = 2131165368;
        @ai
        public static final int cD = 2131165369;
        @ai
        public static final int cE = 2131165370;
        @ai
        public static final int cF = 2131165371;
        @ai
        public static final int cG = 2131165372;
        @ai
        public static final int cH = 2131165373;
        @ai
        public static final int cI = 2131165374;
        @ai
        public static final int cJ = 2131165375;
        @ai
        public static final int cK = 2131165376;
        /**
         * ca through cz and then cA through cK continue one by one from 2131165340 to 2131165376,
         * so cK holds the largest Dimen value.
         */
        @ai
        public static final int ca = 2131165340;
        @ai
        public static final int cb = 2131165341;
        @ai
        public static final int cc = 2131165342;
        @ai
        public static final int cd = 2131165343;
        @ai
        public static final int ce = 2131165344;
        @ai
        public static final int cf = 2131165345;
        @ai
        public static final int cg = 2131165346;
        @ai
        public static final int ch = 2131165347;
        @ai
        public static final int ci = 2131165348;
        @ai
        public static final int cj = 2131165349;
        @ai
        public static final int ck = 2131165350;
        @ai
        public static final int cl = 2131165351;
        @ai
        public static final int cm = 2131165352;
        @ai
        public static final int cn = 2131165353;
        @ai
        public static final int co = 2131165354;
        @ai
        public static final int cp = 2131165355;
        @ai
        public static final int cq = 2131165356;
        @ai
        public static final int cr = 2131165357;
        @ai
        public static final int cs = 2131165358;
        @ai
        public static final int ct = 2131165359;
        @ai
        public static final int cu = 2131165360;
        @ai
        public static final int cv = 2131165361;
        @ai
        public static final int cw = 2131165362;
        @ai
        public static final int cx = 2131165363;
        @ai
        public static final int cy = 2131165364;
        @ai
        public static final int cz = 2131165365;
        @ai
        public static final int d = 2131165187;
        @ai
        public static final int e = 2131165188;
        @ai
        public static final int f = 2131165189;
        @ai
        public static final int g = 2131165190;
        @ai
        public static final int h = 2131165191;
        @ai
        public static final int i = 2131165192;
        @ai
        public static final int j = 2131165193;
        @ai
        public static final int k = 2131165205;
        @ai
        public static final int l = 2131165206;
        @ai
        public static final int m = 2131165207;
        @ai
        public static final int n = 2131165208;
        @ai
        public static final int o = 2131165209;
        @ai
        public static final int p = 2131165210;
        @ai
        public static final int q = 2131165211;
        @ai
        public static final int r = 2131165212;
        @ai
        public static final int s = 2131165213;
        @ai
        public static final int t = 2131165214;
        @ai
        public static final int u = 2131165215;
        @ai
        public static final int v = 2131165216;
        @ai
        public static final int w = 2131165194;
        @ai
        public static final int x = 2131165195;
        @ai
        public static final int y = 2131165196;
        @ai
        public static final int z = 2131165197;

        public Dimen() {
        }
    }

    /**
     * Holds 318 fields annotated with o, and their values are exactly 2130837504 through
     * 2130837821, each used once. Value order runs through a..z (2130837504 to 2130837529), then
     * A..Z (2130837530 to 2130837555), then aa..az and aA onward. Eight fields jump to the top of
     * the range: by = 2130837813, dv and dw = 2130837814 and 2130837815, aS..aU = 2130837816 to
     * 2130837818, and aW..aY = 2130837819 to 2130837821.
     */
    public static final class Drawable2 {
        @o
        public static final int A = 2130837530;
        @o
        public static final int B = 2130837531;
        @o
        public static final int C = 2130837532;
        @o
        public static final int D = 2130837533;
        @o
        public static final int E = 2130837534;
        @o
        public static final int F = 2130837535;
        @o
        public static final int G = 2130837536;
        @o
        public static final int H = 2130837537;
        @o
        public static final int I = 2130837538;
        @o
        public static final int J = 2130837539;
        @o
        public static final int K = 2130837540;
        @o
        public static final int L = 2130837541;
        @o
        public static final int M = 2130837542;
        @o
        public static final int N = 2130837543;
        @o
        public static final int O = 2130837544;
        @o
        public static final int P = 2130837545;
        @o
        public static final int Q = 2130837546;
        @o
        public static final int R = 2130837547;
        @o
        public static final int S = 2130837548;
        @o
        public static final int T = 2130837549;
        @o
        public static final int U = 2130837550;
        @o
        public static final int V = 2130837551;
        @o
        public static final int W = 2130837552;
        @o
        public static final int X = 2130837553;
        @o
        public static final int Y = 2130837554;
        @o
        public static final int Z = 2130837555;
        @o
        public static final int a = 2130837504;
        @o
        public static final int aA = 2130837582;
        @o
        public static final int aB = 2130837583;
        @o
        public static final int aC = 2130837584;
        @o
        public static final int aD = 2130837585;
        @o
        public static final int aE = 2130837586;
        @o
        public static final int aF = 2130837587;
        @o
        public static final int aG = 2130837588;
        @o
        public static final int aH = 2130837589;
        @o
        public static final int aI = 2130837590;
        @o
        public static final int aJ = 2130837591;
        @o
        public static final int aK = 2130837592;
        @o
        public static final int aL = 2130837593;
        @o
        public static final int aM = 2130837594;
        @o
        public static final int aN = 2130837595;
        @o
        public static final int aO = 2130837596;
        @o
        public static final int aP = 2130837597;
        @o
        public static final int aQ = 2130837598;
        @o
        public static final int aR = 2130837599;
        /**
         * aS, aT and aU skip ahead to 2130837816 through 2130837818, while their neighbours aR =
         * 2130837599 and aV = 2130837600 stay consecutive. aZ = 2130837601 then leads into ba =
         * 2130837602.
         */
        @o
        public static final int aS = 2130837816;
        @o
        public static final int aT = 2130837817;
        @o
        public static final int aU = 2130837818;
        @o
        public static final int aV = 2130837600;
        @o
        public static final int aW = 2130837819;
        @o
        public static final int aX = 2130837820;
        @o
        public static final int aY = 2130837821;
        @o
        public static final int aZ = 2130837601;
        @o
        public static final int aa = 2130837556;
        @o
        public static final int ab = 2130837557;
        @o
        public static final int ac = 2130837558;
        @o
        public static final int ad = 2130837559;
        @o
        public static final int ae = 2130837560;
        @o
        public static final int af = 2130837561;
        @o
        public static final int ag = 2130837562;
        @o
        public static final int ah = 2130837563;
        @o
        public static final int ai = 2130837564;
        @o
        public static final int aj = 2130837565;
        @o
        public static final int ak = 2130837566;
        @o
        public static final int al = 2130837567;
        @o
        public static final int am = 2130837568;
        @o
        public static final int an = 2130837569;
        @o
        public static final int ao = 2130837570;
        @o
        public static final int ap = 2130837571;
        @o
        public static final int aq = 2130837572;
        @o
        public static final int ar = 2130837573;
        @o
        public static final int as = 2130837574;
        @o
        public static final int at = 2130837575;
        @o
        public static final int au = 2130837576;
        @o
        public static final int av = 2130837577;
        @o
        public static final int aw = 2130837578;
        @o
        public static final int ax = 2130837579;
        @o
        public static final int ay = 2130837580;
        @o
        public static final int az = 2130837581;
        @o
        public static final int b = 2130837505;
        @o
        public static final int bA = 2130837627;
        @o
        public static final int bB = 2130837628;
        @o
        public static final int bC = 2130837629;
        @o
        public static final int bD = 2130837630;
        @o
        public static final int bE = 2130837631;
        @o
        public static final int bF = 2130837632;
        @o
        public static final int bG = 2130837633;
        @o
        public static final int bH = 2130837634;
        @o
        public static final int bI = 2130837635;
        @o
        public static final int bJ = 2130837636;
        @o
        public static final int bK = 2130837637;
        @o
        public static final int bL = 2130837638;
        @o
        public static final int bM = 2130837639;
        @o
        public static final int bN = 2130837640;
        @o
        public static final int bO = 2130837641;
        @o
        public static final int bP = 2130837642;
        @o
        public static final int bQ = 2130837643;
        @o
        public static final int bR = 2130837644;
        @o
        public static final int bS = 2130837645;
        @o
        public static final int bT = 2130837646;
        @o
        public static final int bU = 2130837647;
        @o
        public static final int bV = 2130837648;
        @o
        public static final int bW = 2130837649;
        @o
        public static final int bX = 2130837650;
        @o
        public static final int bY = 2130837651;
        @o
        public static final int bZ = 2130837652;
        @o
        public static final int ba = 2130837602;
        @o
        public static final int bb = 2130837603;
        @o
        public static final int bc = 2130837604;
        @o
        public static final int bd = 2130837605;
        @o
        public static final int be = 2130837606;
        @o
        public static final int bf = 2130837607;
        @o
        public static final int bg = 2130837608;
        @o
        public static final int bh = 2130837609;
        @o
        public static final int bi = 2130837610;
        @o
        public static final int bj = 2130837611;
        @o
        public static final int bk = 2130837612;
        @o
        public static final int bl = 2130837613;
        @o
        public static final int bm = 2130837614;
        @o
        public static final int bn = 2130837615;
        @o
        public static final int bo = 2130837616;
        @o
        public static final int bp = 2130837617;
        @o
        public static final int bq = 2130837618;
        @o
        public static final int br = 2130837619;
        @o
        public static final int bs = 2130837620;
        @o
        public static final int bt = 2130837621;
        @o
        public static final int bu = 2130837622;
        @o
        public static final int bv = 2130837623;
        @o
        public static final int bw = 2130837624;
        @o
        public static final int bx = 2130837625;
        /**
         * by = 2130837813 is out of step with bx = 2130837625 and bz = 2130837626, which are
         * consecutive with each other.
         */
        @o
        public static final int by = 2130837813;
        @o
        public static final int bz = 2130837626;
        @o
        public static final int c = 2130837506;
        @o
        public static final int cA = 2130837679;
        @o
        public static final int cB = 2130837680;
        @o
        public static final int cC = 2130837681;
        @o
        public static final int cD = 2130837682;
        @o
        public static final int cE = 2130837683;
        @o
        public static final int cF = 2130837684;
        @o
        public static final int cG = 2130837685;
        @o
        public static final int cH = 2130837686;
        @o
        public static final int cI = 2130837687;
        @o
        public static final int cJ = 2130837688;
        @o
        public static final int cK = 2130837689;
        @o
        public static final int cL = 2130837690;
        @o
        public static final int cM = 2130837691;
        @o
        public static final int cN = 2130837692;
        @o
        public static final int cO = 2130837693;
        @o
        public static final int cP = 2130837694;
        @o
        public static final int cQ = 2130837695;
        @o
        public static final int cR = 2130837696;
        @o
        public static final int cS = 2130837697;
        @o
        public static final int cT = 2130837698;
        @o
        public static final int cU = 2130837699;
        @o
        public static final int cV = 2130837700;
        @o
        public static final int cW = 2130837701;
        @o
        public static final int cX = 2130837702;
        @o
        public static final int cY = 2130837703;
        @o
        public static final int cZ = 2130837704;
        @o
        public static final int ca = 2130837653;
        @o
        public static final int cb = 2130837654;
        @o
        public static final int cc = 2130837655;
        @o
        public static final int cd = 2130837656;
        @o
        public static final int ce = 2130837657;
        @o
        public static final int cf = 2130837658;
        @o
        public static final int cg = 2130837659;
        @o
        public static final int ch = 2130837660;
        @o
        public static final int ci = 2130837661;
        @o
        public static final int cj = 2130837662;
        @o
        public static final int ck = 2130837663;
        @o
        public static final int cl = 2130837664;
        @o
        public static final int cm = 2130837665;
        @o
        public static final int cn = 2130837666;
        @o
        public static final int co = 2130837667;
        @o
        public static final int cp = 2130837668;
        @o
        public static final int cq = 2130837669;
        @o
        public static final int cr = 2130837670;
        @o
        public static final int cs = 2130837671;
        @o
        public static final int ct = 2130837672;
        @o
        public static final int cu = 2130837673;
        @o
        public static final int cv = 2130837674;
        @o
        public static final int cw = 2130837675;
        @o
        public static final int cx = 2130837676;
        @o
        public static final int cy = 2130837677;
        @o
        public static final int cz = 2130837678;
        @o
        public static final int d = 2130837507;
        @o
        public static final int dA = 2130837729;
        @o
        public static final int dB = 2130837730;
        @o
        public static final int dC = 2130837731;
        @o
        public static final int dD = 2130837732;
        @o
        public static final int dE = 2130837733;
        @o
        public static final int dF = 2130837734;
        @o
        public static final int dG = 2130837735;
        @o
        public static final int dH = 2130837736;
        @o
        public static final int dI = 2130837737;
        @o
        public static final int dJ = 2130837738;
        @o
        public static final int dK = 2130837739;
        @o
        public static final int dL = 2130837740;
        @o
        public static final int dM = 2130837741;
        @o
        public static final int dN = 2130837742;
        @o
        public static final int dO = 2130837743;
        @o
        public static final int dP = 2130837744;
        @o
        public static final int dQ = 2130837745;
        @o
        public static final int dR = 2130837746;
        @o
        public static final int dS = 2130837747;
        @o
        public static final int dT = 2130837748;
        @o
        public static final int dU = 2130837749;
        @o
        public static final int dV = 2130837750;
        @o
        public static final int dW = 2130837751;
        @o
        public static final int dX = 2130837752;
        @o
        public static final int dY = 2130837753;
        @o
        public static final int dZ = 2130837754;
        @o
        public static final int da = 2130837705;
        @o
        public static final int db = 2130837706;
        @o
        public static final int dc = 2130837707;
        @o
        public static final int dd = 2130837708;
        @o
        public static final int de = 2130837709;
        @o
        public static final int df = 2130837710;
        @o
        public static final int dg = 2130837711;
        @o
        public static final int dh = 2130837712;
        @o
        public static final int di = 2130837713;
        @o
        public static final int dj = 2130837714;
        @o
        public static final int dk = 2130837715;
        @o
        public static final int dl = 2130837716;
        @o
        public static final int dm = 2130837717;
        @o
        public static final int dn = 2130837718;
        /**
         * doRes = 2130837719 fills the slot between dn = 2130837718 and dp = 2130837720, keeping
         * the run da through du consecutive.
         */
        @o
        public static final int doRes = 2130837719;
        @o
        public static final int dp = 2130837720;
        @o
        public static final int dq = 2130837721;
        @o
        public static final int dr = 2130837722;
        @o
        public static final int ds = 2130837723;
        @o
        public static final int dt = 2130837724;
        @o
        public static final int du = 2130837725;
        /**
         * dv and dw jump to 2130837814 and 2130837815, so in value du = 2130837725 is followed
         * directly by dx = 2130837726.
         */
        @o
        public static final int dv = 2130837814;
        @o
        public static final int dw = 2130837815;
        @o
        public static final int dx = 2130837726;
        @o
        public static final int dy = 2130837727;
        @o
        public static final int dz = 2130837728;
        @o
        public static final int e = 2130837508;
        @o
        public static final int eA = 2130837781;
        @o
        public static final int eB = 2130837782;
        @o
        public static final int eC = 2130837783;
        @o
        public static final int eD = 2130837784;
        @o
        public static final int eE = 2130837785;
        @o
        public static final int eF = 2130837786;
        @o
        public static final int eG = 2130837787;
        @o
        public static final int eH = 2130837788;
        @o
        public static final int eI = 2130837789;
        @o
        public static final int eJ = 2130837790;
        @o
        public static final int eK = 2130837791;
        @o
        public static final int eL = 2130837792;
        @o
        public static final int eM = 2130837793;
        @o
        public static final int eN = 2130837794;
        @o
        public static final int eO = 2130837795;
        @o
        public static final int eP = 2130837796;
        @o
        public static final int eQ = 2130837797;
        @o
        public static final int eR = 2130837798;
        @o
        public static final int eS = 2130837799;
        @o
        public static final int eT = 2130837800;
        @o
        public static final int eU = 2130837801;
        @o
        public static final int eV = 2130837802;
        @o
        public static final int eW = 2130837803;
        @o
        public static final int eX = 2130837804;
        @o
        public static final int eY = 2130837805;
        @o
        public static final int eZ = 2130837806;
        @o
        public static final int ea = 2130837755;
        @o
        public static final int eb = 2130837756;
        @o
        public static final int ec = 2130837757;
        @o
        public static final int ed = 2130837758;
        @o
        public static final int ee = 2130837759;
        @o
        public static final int ef = 2130837760;
        @o
        public static final int eg = 2130837761;
        @o
        public static final int eh = 2130837762;
        @o
        public static final int ei = 2130837763;
        @o
        public static final int ej = 2130837764;
        @o
        public static final int ek = 2130837765;
        @o
        public static final int el = 2130837766;
        @o
        public static final int em = 2130837767;
        @o
        public static final int en = 2130837768;
        @o
        public static final int eo = 2130837769;
        @o
        public static final int ep = 2130837770;
        @o
        public static final int eq = 2130837771;
        @o
        public static final int er = 2130837772;
        @o
        public static final int es = 2130837773;
        @o
        public static final int et = 2130837774;
        @o
        public static final int eu = 2130837775;
        @o
        public static final int ev = 2130837776;
        @o
        public static final int ew = 2130837777;
        @o
        public static final int ex = 2130837778;
        @o
        public static final int ey = 2130837779;
        @o
        public static final int ez = 2130837780;
        @o
        public static final int f = 2130837509;
        @o
        public static final int fa = 2130837807;
        @o
        public static final int fb = 2130837808;
        @o
        public static final int fc = 2130837809;
        @o
        public static final int fd = 2130837810;
        @o
        public static final int fe = 2130837811;
        /**
         * ff = 2130837812 closes the consecutive run fa through ff; the next value, 2130837813,
         * belongs to by.
         */
        @o
        public static final int ff = 2130837812;
        @o
        public static final int g = 2130837510;
        @o
        public static final int h = 2130837511;
        @o
        public static final int i = 2130837512;
        @o
        public static final int j = 2130837513;
        @o
        public static final int k = 2130837514;
        @o
        public static final int l = 2130837515;
        @o
        public static final int m = 2130837516;
        @o
        public static final int n = 2130837517;
        /**
         * The field o is annotated with o. As with Dimen.ai, the annotation resolves as a type and
         * the field name as a variable, so the two do not clash.
         */
        @o
        public static final int o = 2130837518;
        @o
        public static final int p = 2130837519;
        @o
        public static final int q = 2130837520;
        @o
        public static final int r = 2130837521;
        @o
        public static final int s = 2130837522;
        @o
        public static final int t = 2130837523;
        @o
        public static final int u = 2130837524;
        @o
        public static final int v = 2130837525;
        @o
        public static final int w = 2130837526;
        @o
        public static final int x = 2130837527;
        @o
        public static final int y = 2130837528;
        @o
        public static final int z = 2130837529;

        public Drawable2() {
        }
    }

    /**
     * Holds 255 fields annotated with m, and their values are exactly 2131230720 through
     * 2131230974, each used once. The seven smallest are spread across the alphabet: r, bP, c, j,
     * at, av and x take 2131230720 through 2131230726. After them come longer name-ordered runs,
     * such as J through Z at 2131230776 to 2131230792.
     */
    public static final class Id {
        @m
        public static final int A = 2131230773;
        @m
        public static final int B = 2131230727;
        @m
        public static final int C = 2131230728;
        @m
        public static final int D = 2131230729;
        @m
        public static final int E = 2131230730;
        @m
        public static final int F = 2131230774;
        @m
        public static final int G = 2131230775;
        @m
        public static final int H = 2131230731;
        @m
        public static final int I = 2131230732;
        @m
        public static final int J = 2131230776;
        @m
        public static final int K = 2131230777;
        @m
        public static final int L = 2131230778;
        @m
        public static final int M = 2131230779;
        @m
        public static final int N = 2131230780;
        @m
        public static final int O = 2131230781;
        @m
        public static final int P = 2131230782;
        @m
        public static final int Q = 2131230783;
        @m
        public static final int R = 2131230784;
        @m
        public static final int S = 2131230785;
        @m
        public static final int T = 2131230786;
        @m
        public static final int U = 2131230787;
        @m
        public static final int V = 2131230788;
        @m
        public static final int W = 2131230789;
        @m
        public static final int X = 2131230790;
        @m
        public static final int Y = 2131230791;
        @m
        public static final int Z = 2131230792;
        @m
        public static final int a = 2131230738;
        @m
        public static final int aA = 2131230814;
        @m
        public static final int aB = 2131230815;
        @m
        public static final int aC = 2131230816;
        @m
        public static final int aD = 2131230817;
        @m
        public static final int aE = 2131230818;
        @m
        public static final int aF = 2131230819;
        @m
        public static final int aG = 2131230820;
        @m
        public static final int aH = 2131230821;
        @m
        public static final int aI = 2131230822;
        @m
        public static final int aJ = 2131230823;
        @m
        public static final int aK = 2131230824;
        @m
        public static final int aL = 2131230825;
        @m
        public static final int aM = 2131230826;
        @m
        public static final int aN = 2131230827;
        @m
        public static final int aO = 2131230828;
        @m
        public static final int aP = 2131230829;
        @m
        public static final int aQ = 2131230830;
        @m
        public static final int aR = 2131230831;
        @m
        public static final int aS = 2131230832;
        @m
        public static final int aT = 2131230833;
        @m
        public static final int aU = 2131230834;
        @m
        public static final int aV = 2131230835;
        @m
        public static final int aW = 2131230836;
        @m
        public static final int aX = 2131230837;
        @m
        public static final int aY = 2131230838;
        @m
        public static final int aZ = 2131230839;
        @m
        public static final int aa = 2131230793;
        @m
        public static final int ab = 2131230794;
        @m
        public static final int ac = 2131230795;
        @m
        public static final int ad = 2131230751;
        @m
        public static final int ae = 2131230796;
        @m
        public static final int af = 2131230797;
        @m
        public static final int ag = 2131230798;
        @m
        public static final int ah = 2131230799;
        @m
        public static final int ai = 2131230800;
        @m
        public static final int aj = 2131230801;
        @m
        public static final int ak = 2131230802;
        @m
        public static final int al = 2131230803;
        @m
        public static final int am = 2131230804;
        @m
        public static final int an = 2131230805;
        @m
        public static final int ao = 2131230806;
        @m
        public static final int ap = 2131230807;
        @m
        public static final int aq = 2131230808;
        @m
        public static final int ar = 2131230809;
        @m
        public static final int as = 2131230810;
        @m
        public static final int at = 2131230724;
        @m
        public static final int au = 2131230811;
        @m
        public static final int av = 2131230725;
        @m
        public static final int aw = 2131230812;
        @m
        public static final int ax = 2131230813;
        @m
        public static final int ay = 2131230733;
        @m
        public static final int az = 2131230734;
        @m
        public static final int b = 2131230739;
        @m
        public static final int bA = 2131230735;
        @m
        public static final int bB = 2131230858;
        @m
        public static final int bC = 2131230859;
        @m
        public static final int bD = 2131230860;
        @m
        public static final int bE = 2131230861;
        @m
        public static final int bF = 2131230862;
        @m
        public static final int bG = 2131230863;
        @m
        public static final int bH = 2131230864;
        @m
        public static final int bI = 2131230865;
        @m
        public static final int bJ = 2131230866;
        @m
        public static final int bK = 2131230736;
        @m
        public static final int bL = 2131230867;
        @m
        public static final int bM = 2131230868;
        @m
        public static final int bN = 2131230869;
        @m
        public static final int bO = 2131230870;
        @m
        public static final int bP = 2131230721;
        @m
        public static final int bQ = 2131230871;
        @m
        public static final int bR = 2131230872;
        @m
        public static final int bS = 2131230873;
        @m
        public static final int bT = 2131230752;
        @m
        public static final int bU = 2131230874;
        @m
        public static final int bV = 2131230875;
        @m
        public static final int bW = 2131230753;
        @m
        public static final int bX = 2131230754;
        @m
        public static final int bY = 2131230876;
        @m
        public static final int bZ = 2131230750;
        @m
        public static final int ba = 2131230840;
        @m
        public static final int bb = 2131230841;
        @m
        public static final int bc = 2131230842;
        @m
        public static final int bd = 2131230843;
        @m
        public static final int be = 2131230742;
        @m
        public static final int bf = 2131230844;
        @m
        public static final int bg = 2131230845;
        @m
        public static final int bh = 2131230743;
        @m
        public static final int bi = 2131230744;
        @m
        public static final int bj = 2131230846;
        @m
        public static final int bk = 2131230745;
        @m
        public static final int bl = 2131230746;
        @m
        public static final int bm = 2131230747;
        @m
        public static final int bn = 2131230847;
        @m
        public static final int bo = 2131230848;
        @m
        public static final int bp = 2131230748;
        @m
        public static final int bq = 2131230849;
        @m
        public static final int br = 2131230850;
        @m
        public static final int bs = 2131230749;
        @m
        public static final int bt = 2131230851;
        @m
        public static final int bu = 2131230852;
        @m
        public static final int bv = 2131230853;
        @m
        public static final int bw = 2131230854;
        @m
        public static final int bx = 2131230855;
        @m
        public static final int by = 2131230856;
        @m
        public static final int bz = 2131230857;
        @m
        public static final int c = 2131230722;
        @m
        public static final int cA = 2131230903;
        @m
        public static final int cB = 2131230904;
        @m
        public static final int cC = 2131230905;
        @m
        public static final int cD = 2131230906;
        @m
        public static final int cE = 2131230907;
        @m
        public static final int cF = 2131230908;
        @m
        public static final int cG = 2131230909;
        @m
        public static final int cH = 2131230910;
        @m
        public static final int cI = 2131230911;
        @m
        public static final int cJ = 2131230912;
        @m
        public static final int cK = 2131230913;
        @m
        public static final int cL = 2131230914;
        @m
        public static final int cM = 2131230915;
        @m
        public static final int cN = 2131230916;
        @m
        public static final int cO = 2131230917;
        @m
        public static final int cP = 2131230918;
        @m
        public static final int cQ = 2131230919;
        @m
        public static final int cR = 2131230920;
        @m
        public static final int cS = 2131230921;
        @m
        public static final int cT = 2131230922;
        @m
        public static final int cU = 2131230923;
        @m
        public static final int cV = 2131230924;
        @m
        public static final int cW = 2131230925;
        @m
        public static final int cX = 2131230926;
        @m
        public static final int cY = 2131230927;
        @m
        public static final int cZ = 2131230928;
        @m
        public static final int ca = 2131230877;
        @m
        public static final int cb = 2131230878;
        @m
        public static final int cc = 2131230879;
        @m
        public static final int cd = 2131230880;
        @m
        public static final int ce = 2131230881;
        @m
        public static final int cf = 2131230882;
        @m
        public static final int cg = 2131230883;
        @m
        public static final int ch = 2131230884;
        @m
        public static final int ci = 2131230885;
        @m
        public static final int cj = 2131230886;
        @m
        public static final int ck = 2131230887;
        @m
        public static final int cl = 2131230888;
        @m
        public static final int cm = 2131230889;
        @m
        public static final int cn = 2131230890;
        @m
        public static final int co = 2131230891;
        @m
        public static final int cp = 2131230892;
        @m
        public static final int cq = 2131230893;
        @m
        public static final int cr = 2131230894;
        @m
        public static final int cs = 2131230895;
        @m
        public static final int ct = 2131230896;
        @m
        public static final int cu = 2131230897;
        @m
        public static final int cv = 2131230898;
        @m
        public static final int cw = 2131230899;
        @m
        public static final int cx = 2131230900;
        @m
        public static final int cy = 2131230901;
        @m
        public static final int cz = 2131230902;
        @m
        public static final int d = 2131230740;
        @m
        public static final int dA = 2131230954;
        @m
        public static final int dB = 2131230955;
        @m
        public static final int dC = 2131230956;
        @m
        public static final int dD = 2131230957;
        @m
        public static final int dE = 2131230958;
        @m
        public static final int dF = 2131230959;
        @m
        public static final int dG = 2131230960;
        @m
        public static final int dH = 2131230961;
        @m
        public static final int dI = 2131230962;
        @m
        public static final int dJ = 2131230963;
        @m
        public static final int dK = 2131230964;
        @m
        public static final int dL = 2131230965;
        @m
        public static final int dM = 2131230966;
        @m
        public static final int dN = 2131230967;
        @m
        public static final int dO = 2131230968;
        @m
        public static final int dP = 2131230969;
        @m
        public static final int dQ = 2131230970;
        @m
        public static final int dR = 2131230971;
        @m
        public static final int dS = 2131230972;
        @m
        public static final int dT = 2131230973;
        /**
         * dU = 2131230974 is the largest Id value. dA through dU step by one from 2131230954, and
         * dU is the last field of that run.
         */
        @m
        public static final int dU = 2131230974;
        @m
        public static final int da = 2131230929;
        @m
        public static final int db = 2131230930;
        @m
        public static final int dc = 2131230931;
        @m
        public static final int dd = 2131230737;
        @m
        public static final int de = 2131230932;
        @m
        public static final int df = 2131230933;
        @m
        public static final int dg = 2131230934;
        @m
        public static final int dh = 2131230935;
        @m
        public static final int di = 2131230936;
        @m
        public static final int dj = 2131230937;
        @m
        public static final int dk = 2131230938;
        @m
        public static final int dl = 2131230939;
        @m
        public static final int dm = 2131230940;
        @m
        public static final int dn = 2131230941;
        /**
         * doRes = 2131230942 joins dn = 2131230941 and dp = 2131230943 in the consecutive run de
         * through dz.
         */
        @m
        public static final int doRes = 2131230942;
        @m
        public static final int dp = 2131230943;
        @m
        public static final int dq = 2131230944;
        @m
        public static final int dr = 2131230945;
        @m
        public static final int ds = 2131230946;
        @m
        public static final int dt = 2131230947;
        @m
        public static final int du = 2131230948;
        @m
        public static final int dv = 2131230949;
        @m
        public static final int dw = 2131230950;
        @m
        public static final int dx = 2131230951;
        @m
        public static final int dy = 2131230952;
        @m
        public static final int dz = 2131230953;
        @m
        public static final int e = 2131230741;
        @m
        public static final int f = 2131230755;
        @m
        public static final int g = 2131230756;
        @m
        public static final int h = 2131230757;
        @m
        public static final int i = 2131230758;
        @m
        public static final int j = 2131230723;
        @m
        public static final int k = 2131230759;
        @m
        public static final int l = 2131230760;
        /**
         * The field m is annotated with m; the annotation name is looked up as a type and m as a
         * variable, so both coexist. Its value 2131230761 lies inside the run k..q, which spans
         * 2131230759 to 2131230765.
         */
        @m
        public static final int m = 2131230761;
        @m
        public static final int n = 2131230762;
        @m
        public static final int o = 2131230763;
        @m
        public static final int p = 2131230764;
        @m
        public static final int q = 2131230765;
        @m
        public static final int r = 2131230720;
        @m
        public static final int s = 2131230766;
        @m
        public static final int t = 2131230767;
        @m
        public static final int u = 2131230768;
        @m
        public static final int v = 2131230769;
        @m
        public static final int w = 2131230770;
        @m
        public static final int x = 2131230726;
        @m
        public static final int y = 2131230771;
        @m
        public static final int z = 2131230772;

        public Id() {
        }
    }

    /**
     * Nine fields a through i, annotated with u, use each value from 2131427328 through 2131427336
     * once. f holds the smallest, 2131427328, although it is declared sixth. a through e are
     * 2131427329 to 2131427333, and g through i are 2131427334 to 2131427336.
     */
    public static final class Integer {
        @u
        public static final int a = 2131427329;
        @u
        public static final int b = 2131427330;
        @u
        public static final int c = 2131427331;
        @u
        public static final int d = 2131427332;
        @u
        public static final int e = 2131427333;
        @u
        public static final int f = 2131427328;
        @u
        public static final int g = 2131427334;
        @u
        public static final int h = 2131427335;
        @u
        public static final int i = 2131427336;

        /**
         * Inside Res, new Integer(...) resolves to this class. It has only this no-argument
         * constructor, so an expression such as new Integer(5) written inside Res fails to
         * compile.
         */
        public Integer() {
        }
    }

    /**
     * Holds 198 fields annotated with l, and their values are exactly 2131492864 through
     * 2131493061, each used once. The single letters a..g, i..m and q..y sit high, at 2131493029
     * to 2131493049. The bottom is shared by bD = 2131492864, h = 2131492865, n..p = 2131492866 to
     * 2131492868 and z = 2131492869, with A = 2131492870 following.
     */
    public static final class Layout2 {
        @l
        public static final int A = 2131492870;
        @l
        public static final int B = 2131492871;
        @l
        public static final int C = 2131492872;
        @l
        public static final int D = 2131492873;
        @l
        public static final int E = 2131492874;
        @l
        public static final int F = 2131492875;
        @l
        public static final int G = 2131492876;
        @l
        public static final int H = 2131492877;
        @l
        public static final int I = 2131492878;
        @l
        public static final int J = 2131492879;
        @l
        public static final int K = 2131492880;
        @l
        public static final int L = 2131492881;
        @l
        public static final int M = 2131492882;
        @l
        public static final int N = 2131492883;
        @l
        public static final int O = 2131492884;
        @l
        public static final int P = 2131492885;
        @l
        public static final int Q = 2131492886;
        /**
         * R = 2131493050 starts the twelve highest values, which are spread over R, ae, af, ah,
         * as, at, aB, aD, aT, bS, cg and ch up to 2131493061. The fields on either side, Q =
         * 2131492886 and S = 2131492887, are consecutive with each other.
         */
        @l
        public static final int R = 2131493050;
        @l
        public static final int S = 2131492887;
        @l
        public static final int T = 2131492888;
        @l
        public static final int U = 2131492889;
        @l
        public static final int V = 2131492890;
        @l
        public static final int W = 2131492891;
        @l
        public static final int X = 2131492892;
        @l
        public static final int Y = 2131492893;
        @l
        public static final int Z = 2131492894;
        @l
        public static final int a = 2131493029;
        @l
        public static final int aA = 2131492916;
        @l
        public static final int aB = 2131493056;
        @l
        public static final int aC = 2131492917;
        @l
        public static final int aD = 2131493057;
        @l
        public static final int aE = 2131492918;
        @l
        public static final int aF = 2131492919;
        @l
        public static final int aG = 2131492920;
        @l
        public static final int aH = 2131492921;
        @l
        public static final int aI = 2131492922;
        @l
        public static final int aJ = 2131492923;
        @l
        public static final int aK = 2131492924;
        @l
        public static final int aL = 2131492925;
        @l
        public static final int aM = 2131492926;
        @l
        public static final int aN = 2131492927;
        @l
        public static final int aO = 2131492928;
        @l
        public static final int aP = 2131492929;
        @l
        public static final int aQ = 2131492930;
        @l
        public static final int aR = 2131492931;
        @l
        public static final int aS = 2131492932;
        @l
        public static final int aT = 2131493058;
        @l
        public static final int aU = 2131492933;
        @l
        public static final int aV = 2131492934;
        @l
        public static final int aW = 2131492935;
        @l
        public static final int aX = 2131492936;
        @l
        public static final int aY = 2131492937;
        @l
        public static final int aZ = 2131492938;
        @l
        public static final int aa = 2131492895;
        @l
        public static final int ab = 2131492896;
        @l
        public static final int ac = 2131492897;
        @l
        public static final int ad = 2131492898;
        @l
        public static final int ae = 2131493051;
        @l
        public static final int af = 2131493052;
        @l
        public static final int ag = 2131492899;
        @l
        public static final int ah = 2131493053;
        @l
        public static final int ai = 2131492900;
        @l
        public static final int aj = 2131492901;
        @l
        public static final int ak = 2131492902;
        @l
        public static final int al = 2131492903;
        @l
        public static final int am = 2131492904;
        @l
        public static final int an = 2131492905;
        @l
        public static final int ao = 2131492906;
        @l
        public static final int ap = 2131492907;
        @l
        public static final int aq = 2131492908;
        @l
        public static final int ar = 2131492909;
        @l
        public static final int as = 2131493054;
        @l
        public static final int at = 2131493055;
        @l
        public static final int au = 2131492910;
        @l
        public static final int av = 2131492911;
        @l
        public static final int aw = 2131492912;
        @l
        public static final int ax = 2131492913;
        @l
        public static final int ay = 2131492914;
        @l
        public static final int az = 2131492915;
        @l
        public static final int b = 2131493030;
        @l
        public static final int bA = 2131492965;
        @l
        public static final int bB = 2131492966;
        @l
        public static final int bC = 2131492967;
        /**
         * bD = 2131492864 is the smallest Layout2 value, far from its neighbours in the source, bC
         * = 2131492967 and bE = 2131492968.
         */
        @l
        public static final int bD = 2131492864;
        @l
        public static final int bE = 2131492968;
        @l
        public static final int bF = 2131492969;
        @l
        public static final int bG = 2131492970;
        @l
        public static final int bH = 2131492971;
        @l
        public static final int bI = 2131492972;
        @l
        public static final int bJ = 2131492973;
        @l
        public static final int bK = 2131492974;
        @l
        public static final int bL = 2131492975;
        @l
        public static final int bM = 2131492976;
        @l
        public static final int bN = 2131492977;
        @l
        public static final int bO = 2131492978;
        @l
        public static final int bP = 2131492979;
        @l
        public static final int bQ = 2131492980;
        @l
        public static final int bR = 2131492981;
        @l
        public static final int bS = 2131493059;
        @l
        public static final int bT = 2131492982;
        @l
        public static final int bU = 2131492983;
        @l
        public static final int bV = 2131492984;
        @l
        public static final int bW = 2131492985;
        @l
        public static final int bX = 2131492986;
        @l
        public static final int bY = 2131492987;
        @l
        public static final int bZ = 2131492988;
        @l
        public static final int ba = 2131492939;
        @l
        public static final int bb = 2131492940;
        @l
        public static final int bc = 2131492941;
        @l
        public static final int bd = 2131492942;
        @l
        public static final int be = 2131492943;
        @l
        public static final int bf = 2131492944;
        @l
        public static final int bg = 2131492945;
        @l
        public static final int bh = 2131492946;
        @l
        public static final int bi = 2131492947;
        @l
        public static final int bj = 2131492948;
        @l
        public static final int bk = 2131492949;
        @l
        public static final int bl = 2131492950;
        @l
        public static final int bm = 2131492951;
        @l
        public static final int bn = 2131492952;
        @l
        public static final int bo = 2131492953;
        @l
        public static final int bp = 2131492954;
        @l
        public static final int bq = 2131492955;
        @l
        public static final int br = 2131492956;
        @l
        public static final int bs = 2131492957;
        @l
        public static final int bt = 2131492958;
        @l
        public static final int bu = 2131492959;
        @l
        public static final int bv = 2131492960;
        @l
        public static final int bw = 2131492961;
        @l
        public static final int bx = 2131492962;
        @l
        public static final int by = 2131492963;
        @l
        public static final int bz = 2131492964;
        @l
        public static final int c = 2131493031;
        @l
        public static final int cA = 2131493013;
        @l
        public static final int cB = 2131493014;
        @l
        public static final int cC = 2131493015;
        @l
        public static final int cD = 2131493016;
        @l
        public static final int cE = 2131493017;
        @l
        public static final int cF = 2131493018;
        @l
        public static final int cG = 2131493019;
        @l
        public static final int cH = 2131493020;
        @l
        public static final int cI = 2131493021;
        @l
        public static final int cJ = 2131493022;
        @l
        public static final int cK = 2131493023;
        @l
        public static final int cL = 2131493024;
        @l
        public static final int cM = 2131493025;
        @l
        public static final int cN = 2131493026;
        @l
        public static final int cO = 2131493027;
        @l
        public static final int cP = 2131493028;
        @l
        public static final int ca = 2131492989;
        @l
        public static final int cb = 2131492990;
        @l
        public static final int cc = 2131492991;
        @l
        public static final int cd = 2131492992;
        @l
        public static final int ce = 2131492993;
        @l
        public static final int cf = 2131492994;
        @l
        public static final int cg = 2131493060;
        /**
         * ch = 2131493061 is the largest Layout2 value, one above cg.
         */
        @l
        public static final int ch = 2131493061;
        @l
        public static final int ci = 2131492995;
        @l
        public static final int cj = 2131492996;
        @l
        public static final int ck = 2131492997;
        @l
        public static final int cl = 2131492998;
        @l
        public static final int cm = 2131492999;
        @l
        public static final int cn = 2131493000;
        @l
        public static final int co = 2131493001;
        @l
        public static final int cp = 2131493002;
        @l
        public static final int cq = 2131493003;
        @l
        public static final int cr = 2131493004;
        @l
        public static final int cs = 2131493005;
        @l
        public static final int ct = 2131493006;
        @l
        public static final int cu = 2131493007;
        @l
        public static final int cv = 2131493008;
        @l
        public static final int cw = 2131493009;
        @l
        public static final int cx = 2131493010;
        @l
        public static final int cy = 2131493011;
        @l
        public static final int cz = 2131493012;
        @l
        public static final int d = 2131493032;
        @l
        public static final int e = 2131493033;
        @l
        public static final int f = 2131493034;
        @l
        public static final int g = 2131493035;
        @l
        public static final int h = 2131492865;
        @l
        public static final int i = 2131493036;
        @l
        public static final int j = 2131493037;
        @l
        public static final int k = 2131493038;
        /**
         * The field l is annotated with l, which is legal because the annotation is resolved as a
         * type and l as a variable, as with Id.m.
         */
        @l
        public static final int l = 2131493039;
        @l
        public static final int m = 2131493040;
        @l
        public static final int n = 2131492866;
        @l
        public static final int o = 2131492867;
        @l
        public static final int p = 2131492868;
        @l
        public static final int q = 2131493041;
        @l
        public static final int r = 2131493042;
        @l
        public static final int s = 2131493043;
        @l
        public static final int t = 2131493044;
        @l
        public static final int u = 2131493045;
        @l
        public static final int v = 2131493046;
        @l
        public static final int w = 2131493047;
        @l
        public static final int x = 2131493048;
        @l
        public static final int y = 2131493049;
        @l
        public static final int z = 2131492869;

        public Layout2() {
        }
    }

    /**
     * Five fields a through e, annotated with android.support.annotation.h, hold 2131361792
     * through 2131361796 in name order.
     */
    public static final class Menu2 {
        @android.support.annotation.h
        public static final int a = 2131361792;
        @android.support.annotation.h
        public static final int b = 2131361793;
        @android.support.annotation.h
        public static final int c = 2131361794;
        @android.support.annotation.h
        public static final int d = 2131361795;
        @android.support.annotation.h
        public static final int e = 2131361796;

        public Menu2() {
        }
    }

    /**
     * Holds 448 fields annotated with r, with values running from i = 2131623936 to eG =
     * 2131624383 and no link to name order. Inside Res the simple name String means this class, so
     * a field declared here with type String would have this nested type; text fields would need
     * java.lang.String written out.
     */
    public static final class String {
        @r
        public static final int A = 2131624020;
        @r
        public static final int B = 2131623972;
        @r
        public static final int C = 2131624040;
        @r
        public static final int D = 2131624000;
        @r
        public static final int E = 2131624007;
        @r
        public static final int F = 2131624374;
        @r
        public static final int G = 2131624113;
        @r
        public static final int H = 2131624112;
        @r
        public static final int I = 2131624111;
        @r
        public static final int J = 2131623979;
        @r
        public static final int K = 2131624016;
        @r
        public static final int L = 2131624074;
        @r
        public static final int M = 2131624077;
        @r
        public static final int N = 2131624004;
        @r
        public static final int O = 2131623980;
        @r
        public static final int P = 2131624276;
        @r
        public static final int Q = 2131624345;
        @r
        public static final int R = 2131624346;
        @r
        public static final int S = 2131624188;
        @r
        public static final int T = 2131624187;
        @r
        public static final int U = 2131624189;
        @r
        public static final int V = 2131624190;
        @r
        public static final int W = 2131624191;
        @r
        public static final int X = 2131624310;
        @r
        public static final int Y = 2131624094;
        @r
        public static final int Z = 2131624101;
        @r
        public static final int a = 2131623952;
        @r
        public static final int aA = 2131624133;
        @r
        public static final int aB = 2131624344;
        @r
        public static final int aC = 2131624298;
        @r
        public static final int aD = 2131624037;
        @r
        public static final int aE = 2131624036;
        @r
        public static final int aF = 2131624114;
        @r
        public static final int aG = 2131624050;
        @r
        public static final int aH = 2131624023;
        @r
        public static final int aI = 2131624123;
        @r
        public static final int aJ = 2131624130;
        @r
        public static final int aK = 2131624129;
        @r
        public static final int aL = 2131624128;
        @r
        public static final int aM = 2131624127;
        @r
        public static final int aN = 2131624132;
        @r
        public static final int aO = 2131623960;
        @r
        public static final int aP = 2131624104;
        @r
        public static final int aQ = 2131624161;
        @r
        public static final int aR = 2131624381;
        @r
        public static final int aS = 2131624054;
        @r
        public static final int aT = 2131624083;
        @r
        public static final int aU = 2131624084;
        @r
        public static final int aV = 2131623984;
        @r
        public static final int aW = 2131624339;
        @r
        public static final int aX = 2131623967;
        @r
        public static final int aY = 2131623968;
        @r
        public static final int aZ = 2131624118;
        @r
        public static final int aa = 2131624110;
        @r
        public static final int ab = 2131624183;
        @r
        public static final int ac = 2131624182;
        @r
        public static final int ad = 2131624095;
        @r
        public static final int ae = 2131624027;
        @r
        public static final int af = 2131624134;
        @r
        public static final int ag = 2131624136;
        @r
        public static final int ah = 2131624369;
        @r
        public static final int ai = 2131624322;
        @r
        public static final int aj = 2131623993;
        @r
        public static final int ak = 2131624308;
        @r
        public static final int al = 2131624272;
        @r
        public static final int am = 2131623981;
        @r
        public static final int an = 2131623982;
        @r
        public static final int ao = 2131623983;
        @r
        public static final int ap = 2131624043;
        @r
        public static final int aq = 2131624303;
        @r
        public static final int ar = 2131624330;
        @r
        public static final int as = 2131623996;
        @r
        public static final int at = 2131623997;
        @r
        public static final int au = 2131623994;
        @r
        public static final int av = 2131624008;
        @r
        public static final int aw = 2131624311;
        @r
        public static final int ax = 2131624105;
        @r
        public static final int ay = 2131624268;
        @r
        public static final int az = 2131624030;
        @r
        public static final int b = 2131623955;
        @r
        public static final int bA = 2131623961;
        @r
        public static final int bB = 2131624002;
        @r
        public static final int bC = 2131624025;
        @r
        public static final int bD = 2131624335;
        @r
        public static final int bE = 2131624367;
        @r
        public static final int bF = 2131624009;
        @r
        public static final int bG = 2131624022;
        @r
        public static final int bH = 2131624312;
        @r
        public static final int bI = 2131624254;
        @r
        public static final int bJ = 2131624255;
        @r
        public static final int bK = 2131624373;
        @r
        public static final int bL = 2131624205;
        @r
        public static final int bM = 2131624192;
        @r
        public static final int bN = 2131624299;
        @r
        public static final int bO = 2131624331;
        @r
        public static final int bP = 2131623941;
        @r
        public static final int bQ = 2131624366;
        @r
        public static final int bR = 2131624281;
        @r
        public static final int bS = 2131624215;
        @r
        public static final int bT = 2131624067;
        @r
        public static final int bU = 2131624070;
        @r
        public static final int bV = 2131624259;
        @r
        public static final int bW = 2131624264;
        @r
        public static final int bX = 2131624267;
        @r
        public static final int bY = 2131624376;
        @r
        public static final int bZ = 2131624158;
        @r
        public static final int ba = 2131624204;
        @r
        public static final int bb = 2131624085;
        @r
        public static final int bc = 2131624203;
        @r
        public static final int bd = 2131624149;
        @r
        public static final int be = 2131624109;
        @r
        public static final int bf = 2131624152;
        @r
        public static final int bg = 2131624153;
        @r
        public static final int bh = 2131624154;
        @r
        public static final int bi = 2131624088;
        @r
        public static final int bj = 2131624069;
        @r
        public static final int bk = 2131624081;
        @r
        public static final int bl = 2131624092;
        @r
        public static final int bm = 2131623969;
        @r
        public static final int bn = 2131624021;
        @r
        public static final int bo = 2131624042;
        @r
        public static final int bp = 2131624202;
        @r
        public static final int bq = 2131624382;
        @r
        public static final int br = 2131623998;
        @r
        public static final int bs = 2131623999;
        @r
        public static final int bt = 2131623985;
        @r
        public static final int bu = 2131624012;
        @r
        public static final int bv = 2131624307;
        @r
        public static final int bw = 2131624168;
        @r
        public static final int bx = 2131624305;
        @r
        public static final int by = 2131624006;
        @r
        public static final int bz = 2131623940;
        @r
        public static final int c = 2131623956;
        @r
        public static final int cA = 2131624256;
        @r
        public static final int cB = 2131624260;
        @r
        public static final int cC = 2131624261;
        @r
        public static final int cD = 2131624222;
        @r
        public static final int cE = 2131624242;
        @r
        public static final int cF = 2131624200;
        @r
        public static final int cG = 2131624163;
        @r
        public static final int cH = 2131624165;
        @r
        public static final int cI = 2131624162;
        @r
        public static final int cJ = 2131624143;
        @r
        public static final int cK = 2131624144;
        @r
        public static final int cL = 2131624140;
        @r
        public static final int cM = 2131624141;
        @r
        public static final int cN = 2131624142;
        @r
        public static final int cO = 2131624139;
        @r
        public static final int cP = 2131624138;
        @r
        public static final int cQ = 2131624169;
        @r
        public static final int cR = 2131624302;
        @r
        public static final int cS = 2131624380;
        @r
        public static final int cT = 2131624324;
        @r
        public static final int cU = 2131624150;
        @r
        public static final int cV = 2131624151;
        @r
        public static final int cW = 2131624229;
        @r
        public static final int cX = 2131624218;
        @r
        public static final int cY = 2131624226;
        @r
        public static final int cZ = 2131624228;
        @r
        public static final int ca = 2131624098;
        @r
        public static final int cb = 2131624282;
        @r
        public static final int cc = 2131624287;
        @r
        public static final int cd = 2131624257;
        @r
        public static final int ce = 2131624263;
        @r
        public static final int cf = 2131624265;
        @r
        public static final int cg = 2131624099;
        @r
        public static final int ch = 2131624207;
        @r
        public static final int ci = 2131624209;
        @r
        public static final int cj = 2131624211;
        @r
        public static final int ck = 2131624121;
        @r
        public static final int cl = 2131624195;
        @r
        public static final int cm = 2131623986;
        @r
        public static final int cn = 2131624157;
        @r
        public static final int co = 2131624336;
        @r
        public static final int cp = 2131624338;
        @r
        public static final int cq = 2131624014;
        @r
        public static final int cr = 2131623957;
        @r
        public static final int cs = 2131624271;
        @r
        public static final int ct = 2131624024;
        @r
        public static final int cu = 2131624194;
        @r
        public static final int cv = 2131624212;
        @r
        public static final int cw = 2131624340;
        @r
        public static final int cx = 2131624198;
        @r
        public static final int cy = 2131624197;
        @r
        public static final int cz = 2131624240;
        @r
        public static final int d = 2131623992;
        @r
        public static final int dA = 2131623990;
        @r
        public static final int dB = 2131624029;
        @r
        public static final int dC = 2131624160;
        @r
        public static final int dD = 2131624342;
        @r
        public static final int dE = 2131623995;
        @r
        public static final int dF = 2131624316;
        @r
        public static final int dG = 2131624317;
        @r
        public static final int dH = 2131624315;
        @r
        public static final int dI = 2131624314;
        @r
        public static final int dJ = 2131623991;
        @r
        public static final int dK = 2131624137;
        @r
        public static final int dL = 2131624309;
        @r
        public static final int dM = 2131624186;
        @r
        public static final int dN = 2131624356;
        @r
        public static final int dO = 2131623942;
        @r
        public static final int dP = 2131623943;
        @r
        public static final int dQ = 2131624277;
        @r
        public static final int dR = 2131624086;
        @r
        public static final int dS = 2131624087;
        @r
        public static final int dT = 2131624089;
        @r
        public static final int dU = 2131624045;
        @r
        public static final int dV = 2131624155;
        @r
        public static final int dW = 2131624270;
        @r
        public static final int dX = 2131624185;
        @r
        public static final int dY = 2131624184;
        @r
        public static final int dZ = 2131623987;
        @r
        public static final int da = 2131624213;
        @r
        public static final int db = 2131624221;
        @r
        public static final int dc = 2131624227;
        @r
        public static final int dd = 2131624304;
        @r
        public static final int de = 2131624005;
        @r
        public static final int df = 2131624001;
        @r
        public static final int dg = 2131623973;
        @r
        public static final int dh = 2131624300;
        @r
        public static final int di = 2131624106;
        @r
        public static final int dj = 2131624126;
        @r
        public static final int dk = 2131624135;
        @r
        public static final int dl = 2131624010;
        @r
        public static final int dm = 2131624107;
        @r
        public static final int dn = 2131624108;
        /**
         * doRes = 2131623962 lies between bA = 2131623961 and fi = 2131623963. Unlike the d runs
         * in Drawable2 and Id, the d fields here do not hold consecutive values.
         */
        @r
        public static final int doRes = 2131623962;
        @r
        public static final int dp = 2131623958;
        @r
        public static final int dq = 2131624333;
        @r
        public static final int dr = 2131624327;
        @r
        public static final int ds = 2131624326;
        @r
        public static final int dt = 2131624378;
        @r
        public static final int du = 2131624239;
        @r
        public static final int dv = 2131624224;
        @r
        public static final int dw = 2131624225;
        @r
        public static final int dx = 2131624223;
        @r
        public static final int dy = 2131624372;
        @r
        public static final int dz = 2131624117;
        @r
        public static final int e = 2131623953;
        @r
        public static final int eA = 2131623970;
        @r
        public static final int eB = 2131624035;
        @r
        public static final int eC = 2131624031;
        @r
        public static final int eD = 2131624032;
        @r
        public static final int eE = 2131624013;
        @r
        public static final int eF = 2131623944;
        /**
         * eG = 2131624383 is the largest String value, one above bq = 2131624382.
         */
        @r
        public static final int eG = 2131624383;
        @r
        public static final int eH = 2131624068;
        @r
        public static final int eI = 2131624056;
        @r
        public static final int eJ = 2131624055;
        @r
        public static final int eK = 2131624057;
        @r
        public static final int eL = 2131624172;
        @r
        public static final int eM = 2131624170;
        @r
        public static final int eN = 2131624062;
        @r
        public static final int eO = 2131624220;
        @r
        public static final int eP = 2131624058;
        @r
        public static final int eQ = 2131624064;
        @r
        public static final int eR = 2131624181;
        @r
        public static final int eS = 2131624179;
        @r
        public static final int eT = 2131624219;
        @r
        public static final int eU = 2131624171;
        @r
        public static final int eV = 2131624180;
        @r
        public static final int eW = 2131624177;
        @r
        public static final int eX = 2131624174;
        @r
        public static final int eY = 2131624059;
        @r
        public static final int eZ = 2131624178;
        @r
        public static final int ea = 2131624332;
        @r
        public static final int eb = 2131624328;
        @r
        public static final int ec = 2131624232;
        @r
        public static final int ed = 2131624251;
        @r
        public static final int ee = 2131624249;
        @r
        public static final int ef = 2131624201;
        @r
        public static final int eg = 2131624247;
        @r
        public static final int eh = 2131624082;
        @r
        public static final int ei = 2131624236;
        @r
        public static final int ej = 2131624279;
        @r
        public static final int ek = 2131624286;
        @r
        public static final int el = 2131624214;
        @r
        public static final int em = 2131624243;
        @r
        public static final int en = 2131624253;
        @r
        public static final int eo = 2131624234;
        @r
        public static final int ep = 2131624245;
        @r
        public static final int eq = 2131624078;
        @r
        public static final int er = 2131624072;
        @r
        public static final int es = 2131624075;
        @r
        public static final int et = 2131624288;
        @r
        public static final int eu = 2131624206;
        @r
        public static final int ev = 2131624208;
        @r
        public static final int ew = 2131624210;
        @r
        public static final int ex = 2131624291;
        @r
        public static final int ey = 2131624357;
        @r
        public static final int ez = 2131623974;
        @r
        public static final int f = 2131623954;
        @r
        public static final int fA = 2131624046;
        @r
        public static final int fB = 2131624063;
        @r
        public static final int fC = 2131624370;
        @r
        public static final int fD = 2131624193;
        @r
        public static final int fE = 2131623959;
        @r
        public static final int fF = 2131624248;
        @r
        public static final int fG = 2131624244;
        @r
        public static final int fH = 2131624246;
        @r
        public static final int fI = 2131624278;
        @r
        public static final int fJ = 2131624337;
        @r
        public static final int fK = 2131624034;
        @r
        public static final int fL = 2131624033;
        @r
        public static final int fM = 2131624131;
        @r
        public static final int fN = 2131623946;
        @r
        public static final int fO = 2131623947;
        @r
        public static final int fP = 2131624329;
        @r
        public static final int fQ = 2131624306;
        @r
        public static final int fR = 2131624026;
        @r
        public static final int fS = 2131624041;
        @r
        public static final int fT = 2131624371;
        @r
        public static final int fU = 2131624039;
        @r
        public static final int fV = 2131624269;
        @r
        public static final int fW = 2131624241;
        @r
        public static final int fX = 2131624347;
        @r
        public static final int fY = 2131624348;
        @r
        public static final int fZ = 2131623989;
        @r
        public static final int fa = 2131624176;
        @r
        public static final int fb = 2131624060;
        @r
        public static final int fc = 2131624061;
        @r
        public static final int fd = 2131624173;
        @r
        public static final int fe = 2131624175;
        @r
        public static final int ff = 2131624065;
        @r
        public static final int fg = 2131624066;
        @r
        public static final int fh = 2131624044;
        @r
        public static final int fi = 2131623963;
        @r
        public static final int fj = 2131623964;
        @r
        public static final int fk = 2131623965;
        @r
        public static final int fl = 2131624301;
        @r
        public static final int fm = 2131624120;
        @r
        public static final int fn = 2131624015;
        @r
        public static final int fo = 2131624119;
        @r
        public static final int fp = 2131624115;
        @r
        public static final int fq = 2131624125;
        @r
        public static final int fr = 2131624124;
        @r
        public static final int fs = 2131623971;
        @r
        public static final int ft = 2131624028;
        @r
        public static final int fu = 2131623945;
        @r
        public static final int fv = 2131623975;
        @r
        public static final int fw = 2131623976;
        @r
        public static final int fx = 2131623977;
        @r
        public static final int fy = 2131623988;
        @r
        public static final int fz = 2131624323;
        @r
        public static final int g = 2131624321;
        @r
        public static final int gA = 2131624296;
        @r
        public static final int gB = 2131624216;
        @r
        public static final int gC = 2131624258;
        @r
        public static final int gD = 2131624262;
        @r
        public static final int gE = 2131624266;
        @r
        public static final int gF = 2131624235;
        @r
        public static final int gG = 2131624295;
        @r
        public static final int gH = 2131624293;
        @r
        public static final int gI = 2131624292;
        @r
        public static final int gJ = 2131624285;
        @r
        public static final int gK = 2131624273;
        @r
        public static final int gL = 2131624274;
        @r
        public static final int gM = 2131624275;
        @r
        public static final int gN = 2131624103;
        @r
        public static final int gO = 2131624217;
        @r
        public static final int gP = 2131624238;
        @r
        public static final int gQ = 2131624156;
        @r
        public static final int gR = 2131624294;
        @r
        public static final int gS = 2131624073;
        @r
        public static final int gT = 2131624076;
        @r
        public static final int gU = 2131624283;
        @r
        public static final int gV = 2131624148;
        @r
        public static final int gW = 2131624252;
        @r
        public static final int gX = 2131624164;
        @r
        public static final int gY = 2131624351;
        @r
        public static final int gZ = 2131624365;
        @r
        public static final int ga = 2131624038;
        @r
        public static final int gb = 2131624122;
        @r
        public static final int gc = 2131623948;
        @r
        public static final int gd = 2131623949;
        @r
        public static final int ge = 2131624341;
        @r
        public static final int gf = 2131624233;
        @r
        public static final int gg = 2131624290;
        @r
        public static final int gh = 2131624289;
        @r
        public static final int gi = 2131624250;
        @r
        public static final int gj = 2131624146;
        @r
        public static final int gk = 2131624166;
        @r
        public static final int gl = 2131624284;
        @r
        public static final int gm = 2131624102;
        @r
        public static final int gn = 2131624159;
        @r
        public static final int go = 2131624375;
        @r
        public static final int gp = 2131624147;
        @r
        public static final int gq = 2131624199;
        @r
        public static final int gr = 2131624100;
        @r
        public static final int gs = 2131624230;
        @r
        public static final int gt = 2131624231;
        @r
        public static final int gu = 2131624343;
        @r
        public static final int gv = 2131624237;
        @r
        public static final int gw = 2131624097;
        @r
        public static final int gx = 2131624297;
        @r
        public static final int gy = 2131624377;
        @r
        public static final int gz = 2131624145;
        @r
        public static final int h = 2131624052;
        @r
        public static final int hA = 2131624280;
        @r
        public static final int hB = 2131624355;
        @r
        public static final int hC = 2131624167;
        @r
        public static final int hD = 2131624011;
        @r
        public static final int hE = 2131624071;
        @r
        public static final int hF = 2131623978;
        @r
        public static final int ha = 2131624362;
        @r
        public static final int hb = 2131624352;
        @r
        public static final int hc = 2131624363;
        @r
        public static final int hd = 2131624353;
        @r
        public static final int he = 2131624354;
        @r
        public static final int hf = 2131624361;
        @r
        public static final int hg = 2131624359;
        @r
        public static final int hh = 2131624358;
        @r
        public static final int hi = 2131624360;
        @r
        public static final int hj = 2131624349;
        @r
        public static final int hk = 2131624350;
        @r
        public static final int hl = 2131624364;
        @r
        public static final int hm = 2131623950;
        @r
        public static final int hn = 2131623966;
        @r
        public static final int ho = 2131624079;
        @r
        public static final int hp = 2131624080;
        @r
        public static final int hq = 2131624090;
        @r
        public static final int hr = 2131624091;
        @r
        public static final int hs = 2131624093;
        @r
        public static final int ht = 2131624003;
        @r
        public static final int hu = 2131623951;
        @r
        public static final int hv = 2131624096;
        @r
        public static final int hw = 2131624116;
        @r
        public static final int hx = 2131624196;
        @r
        public static final int hy = 2131624313;
        @r
        public static final int hz = 2131624379;
        /**
         * i = 2131623936 is the smallest String value. l, s and t follow at 2131623937 through
         * 2131623939, so the four lowest values go to single-letter names.
         */
        @r
        public static final int i = 2131623936;
        @r
        public static final int j = 2131624051;
        @r
        public static final int k = 2131624047;
        @r
        public static final int l = 2131623937;
        @r
        public static final int m = 2131624018;
        @r
        public static final int n = 2131624017;
        @r
        public static final int o = 2131624318;
        @r
        public static final int p = 2131624053;
        @r
        public static final int q = 2131624325;
        /**
         * The field r is annotated with r; the annotation is resolved as a type and r as a
         * variable, so they coexist, as with Layout2.l.
         */
        @r
        public static final int r = 2131624319;
        @r
        public static final int s = 2131623938;
        @r
        public static final int t = 2131623939;
        @r
        public static final int u = 2131624049;
        @r
        public static final int v = 2131624048;
        @r
        public static final int w = 2131624019;
        @r
        public static final int x = 2131624320;
        @r
        public static final int y = 2131624368;
        @r
        public static final int z = 2131624334;

        /**
         * Because this class is named String, its constructor carries that name too. new String()
         * written anywhere inside Res builds an instance of this class, not an empty
         * java.lang.String.
         */
        public String() {
        }
    }
}
