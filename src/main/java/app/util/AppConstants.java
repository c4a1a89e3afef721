/*
 * A holder of shared constants with no methods: two hundred sixty-three decoded strings, one
 * decoded string array, boxed Integer numbers, user info type codes and a view id. Every String
 * field gets its value from StringDecoder.decode while the class initializes. The first access to
 * any field that is not a compile-time constant triggers that initialization, so it runs all the
 * decode calls in the order they are written. If any decode call throws, class initialization
 * fails with ExceptionInInitializerError, and every later access to the class fails with
 * NoClassDefFoundError.
 */
package app.util;

import strings.StringDecoder;

/**
 * Callers only read its public static fields; nothing here holds state that changes after
 * initialization.
 */
public class AppConstants {

  /**
   * Each STRING_n field holds whatever StringDecoder.decode returns for its long key. A call to
   * decode is not a compile-time constant, so callers read the field at run time instead of
   * inlining its value.
   */
  public static final String STRING_1 = StringDecoder.decode(-9141935117030L);

  /**
   * These fields are initialized strictly top to bottom. A later field's initializer that read an
   * earlier field would see its decoded value, while reading a field written further down would
   * see null.
   */
  public static final String STRING_2 = StringDecoder.decode(-9202064659174L);

  public static final String STRING_3 = StringDecoder.decode(-9275079103206L);

  public static final String STRING_4 = StringDecoder.decode(-9335208645350L);

  public static final String STRING_5 = StringDecoder.decode(-9515597271782L);

  public static final String STRING_6 = StringDecoder.decode(-9631561388774L);

  public static final String STRING_7 = StringDecoder.decode(-9751820473062L);

  public static final String STRING_8 = StringDecoder.decode(-9897849361126L);

  public static final String STRING_9 = StringDecoder.decode(-10013813478118L);

  public static final String STRING_10 = StringDecoder.decode(-10142662496998L);

  public static final String STRING_11 = StringDecoder.decode(-10198497071846L);

  public static final String STRING_12 = StringDecoder.decode(-10241446744806L);

  public static final String STRING_13 = StringDecoder.decode(-10284396417766L);

  public static final String STRING_14 = StringDecoder.decode(-10301576286950L);

  public static final String STRING_15 = StringDecoder.decode(-10344525959910L);

  public static final String STRING_16 = StringDecoder.decode(-10357410861798L);

  public static final String STRING_17 = StringDecoder.decode(-10366000796390L);

  public static final String STRING_18 = StringDecoder.decode(-10400360534758L);

  public static final String STRING_19 = StringDecoder.decode(-10447605175014L);

  public static final String STRING_20 = StringDecoder.decode(-10456195109606L);

  public static final String STRING_21 = StringDecoder.decode(-10473374978790L);

  public static final String STRING_22 = StringDecoder.decode(-10494849815270L);

  public static final String STRING_23 = StringDecoder.decode(-10516324651750L);

  public static final String STRING_24 = StringDecoder.decode(-10524914586342L);

  public static final String STRING_25 = StringDecoder.decode(-10559274324710L);

  public static final String STRING_26 = StringDecoder.decode(-10602223997670L);

  public static final String STRING_27 = StringDecoder.decode(-10653763605222L);

  public static final String STRING_28 = StringDecoder.decode(-10701008245478L);

  public static final String STRING_29 = StringDecoder.decode(-10726778049254L);

  public static final String STRING_30 = StringDecoder.decode(-10769727722214L);

  public static final String STRING_31 = StringDecoder.decode(-10812677395174L);

  public static final String STRING_32 = StringDecoder.decode(-10829857264358L);

  public static final String STRING_33 = StringDecoder.decode(-10868511970022L);

  public static final String STRING_34 = StringDecoder.decode(-10958706283238L);

  public static final String STRING_35 = StringDecoder.decode(-10997360988902L);

  public static final String STRING_36 = StringDecoder.decode(-11053195563750L);

  public static final String STRING_37 = StringDecoder.decode(-11078965367526L);

  public static final String STRING_38 = StringDecoder.decode(-11100440204006L);

  public static final String STRING_39 = StringDecoder.decode(-11143389876966L);

  public static final String STRING_40 = StringDecoder.decode(-11212109353702L);

  public static final String STRING_41 = StringDecoder.decode(-11255059026662L);

  public static final String STRING_42 = StringDecoder.decode(-11298008699622L);

  public static final String STRING_43 = StringDecoder.decode(-11328073470694L);

  public static final String STRING_44 = StringDecoder.decode(-11358138241766L);

  public static final String STRING_45 = StringDecoder.decode(-11379613078246L);

  public static final String STRING_46 = StringDecoder.decode(-11392497980134L);

  public static final String STRING_47 = StringDecoder.decode(-11448332554982L);

  public static final String STRING_48 = StringDecoder.decode(-11508462097126L);

  public static final String STRING_49 = StringDecoder.decode(-11538526868198L);

  public static final String STRING_50 = StringDecoder.decode(-11572886606566L);

  public static final String STRING_51 = StringDecoder.decode(-11607246344934L);

  public static final String STRING_52 = StringDecoder.decode(-11675965821670L);

  public static final String STRING_53 = StringDecoder.decode(-11736095363814L);

  public static final String STRING_54 = StringDecoder.decode(-11787634971366L);

  public static final String STRING_55 = StringDecoder.decode(-11856354448102L);

  public static final String STRING_56 = StringDecoder.decode(-11912189022950L);

  public static final String STRING_57 = StringDecoder.decode(-11933663859430L);

  public static final String STRING_58 = StringDecoder.decode(-12002383336166L);

  public static final String STRING_59 = StringDecoder.decode(-12049627976422L);

  public static final String STRING_60 = StringDecoder.decode(-12096872616678L);

  public static final String STRING_61 = StringDecoder.decode(-12126937387750L);

  public static final String STRING_62 = StringDecoder.decode(-12178476995302L);

  public static final String STRING_63 = StringDecoder.decode(-12367455556326L);

  public static final String STRING_64 = StringDecoder.decode(-12423290131174L);

  public static final String STRING_65 = StringDecoder.decode(-12479124706022L);

  public static final String STRING_66 = StringDecoder.decode(-12526369346278L);

  public static final String STRING_67 = StringDecoder.decode(-12560729084646L);

  public static final String STRING_68 = StringDecoder.decode(-12616563659494L);

  public static final String STRING_69 = StringDecoder.decode(-12680988168934L);

  public static final String STRING_70 = StringDecoder.decode(-12723937841894L);

  public static final String STRING_71 = StringDecoder.decode(-12741117711078L);

  public static final String STRING_72 = StringDecoder.decode(-12775477449446L);

  public static final String STRING_73 = StringDecoder.decode(-12801247253222L);

  public static final String STRING_74 = StringDecoder.decode(-12848491893478L);

  public static final String STRING_75 = StringDecoder.decode(-12912916402918L);

  public static final String STRING_76 = StringDecoder.decode(-12968750977766L);

  public static final String STRING_77 = StringDecoder.decode(-13037470454502L);

  public static final String STRING_78 = StringDecoder.decode(-13076125160166L);

  public static final String STRING_79 = StringDecoder.decode(-13136254702310L);

  public static final String STRING_80 = StringDecoder.decode(-13162024506086L);

  public static final String STRING_81 = StringDecoder.decode(-13200679211750L);

  public static final String STRING_82 = StringDecoder.decode(-13243628884710L);

  public static final String STRING_83 = StringDecoder.decode(-13333823197926L);

  public static final String STRING_84 = StringDecoder.decode(-13359593001702L);

  public static final String STRING_85 = StringDecoder.decode(-13411132609254L);

  public static final String STRING_86 = StringDecoder.decode(-13449787314918L);

  public static final String STRING_87 = StringDecoder.decode(-13488442020582L);

  public static final String STRING_88 = StringDecoder.decode(-13539981628134L);

  public static final String STRING_89 = StringDecoder.decode(-13570046399206L);

  public static final String STRING_90 = StringDecoder.decode(-13604406137574L);

  public static final String STRING_91 = StringDecoder.decode(-13647355810534L);

  public static final String STRING_92 = StringDecoder.decode(-13690305483494L);

  public static final String STRING_93 = StringDecoder.decode(-13741845091046L);

  public static final String STRING_94 = StringDecoder.decode(-13771909862118L);

  public static final String STRING_95 = StringDecoder.decode(-13832039404262L);

  public static final String STRING_96 = StringDecoder.decode(-13887873979110L);

  public static final String STRING_97 = StringDecoder.decode(-13926528684774L);

  public static final String STRING_98 = StringDecoder.decode(-13969478357734L);

  public static final String STRING_99 = StringDecoder.decode(-14016722997990L);

  public static final String STRING_100 = StringDecoder.decode(-14042492801766L);

  public static final String STRING_101 = StringDecoder.decode(-14076852540134L);

  public static final String STRING_102 = StringDecoder.decode(-14141277049574L);

  public static final String STRING_103 = StringDecoder.decode(-14179931755238L);

  public static final String STRING_104 = StringDecoder.decode(-14227176395494L);

  public static final String STRING_105 = StringDecoder.decode(-14261536133862L);

  public static final String STRING_106 = StringDecoder.decode(-14313075741414L);

  public static final String STRING_107 = StringDecoder.decode(-14338845545190L);

  public static final String STRING_108 = StringDecoder.decode(-14381795218150L);

  public static final String STRING_109 = StringDecoder.decode(-14420449923814L);

  public static final String STRING_110 = StringDecoder.decode(-14480579465958L);

  public static final String STRING_111 = StringDecoder.decode(-14514939204326L);

  public static final String STRING_112 = StringDecoder.decode(-14557888877286L);

  public static final String STRING_113 = StringDecoder.decode(-14592248615654L);

  public static final String STRING_114 = StringDecoder.decode(-14635198288614L);

  public static final String STRING_115 = StringDecoder.decode(-14716802667238L);

  public static final String STRING_116 = StringDecoder.decode(-14768342274790L);

  public static final String STRING_117 = StringDecoder.decode(-14811291947750L);

  public static final String STRING_118 = StringDecoder.decode(-14854241620710L);

  public static final String STRING_119 = StringDecoder.decode(-14910076195558L);

  public static final String STRING_120 = StringDecoder.decode(-14970205737702L);

  public static final String STRING_121 = StringDecoder.decode(-15013155410662L);

  public static final String STRING_122 = StringDecoder.decode(-15034630247142L);

  public static final String STRING_123 = StringDecoder.decode(-15094759789286L);

  public static final String STRING_124 = StringDecoder.decode(-15180659135206L);

  public static final String STRING_125 = StringDecoder.decode(-15223608808166L);

  public static final String STRING_126 = StringDecoder.decode(-15245083644646L);

  public static final String STRING_127 = StringDecoder.decode(-15330982990566L);

  public static final String STRING_128 = StringDecoder.decode(-15352457827046L);

  public static final String STRING_129 = StringDecoder.decode(-15399702467302L);

  public static final String STRING_130 = StringDecoder.decode(-15446947107558L);

  public static final String STRING_131 = StringDecoder.decode(-15494191747814L);

  public static final String STRING_132 = StringDecoder.decode(-15567206191846L);

  public static final String STRING_133 = StringDecoder.decode(-15597270962918L);

  public static final String STRING_134 = StringDecoder.decode(-15618745799398L);

  public static final String STRING_135 = StringDecoder.decode(-15696055210726L);

  public static final String STRING_136 = StringDecoder.decode(-15739004883686L);

  public static final String STRING_137 = StringDecoder.decode(-15786249523942L);

  public static final String STRING_138 = StringDecoder.decode(-15833494164198L);

  public static final String STRING_139 = StringDecoder.decode(-15885033771750L);

  public static final String STRING_140 = StringDecoder.decode(-16009587823334L);

  public static final String STRING_141 = StringDecoder.decode(-16078307300070L);

  public static final String STRING_142 = StringDecoder.decode(-16159911678694L);

  public static final String STRING_143 = StringDecoder.decode(-16211451286246L);

  public static final String STRING_144 = StringDecoder.decode(-16232926122726L);

  public static final String STRING_145 = StringDecoder.decode(-16254400959206L);

  public static final String STRING_146 = StringDecoder.decode(-16310235534054L);

  public static final String STRING_147 = StringDecoder.decode(-16366070108902L);

  public static final String STRING_148 = StringDecoder.decode(-16404724814566L);

  public static final String STRING_149 = StringDecoder.decode(-16443379520230L);

  public static final String STRING_150 = StringDecoder.decode(-16477739258598L);

  public static final String STRING_151 = StringDecoder.decode(-16499214095078L);

  public static final String STRING_152 = StringDecoder.decode(-16537868800742L);

  public static final String STRING_153 = StringDecoder.decode(-16567933571814L);

  public static final String STRING_154 = StringDecoder.decode(-16602293310182L);

  public static final String STRING_155 = StringDecoder.decode(-16636653048550L);

  public static final String STRING_156 = StringDecoder.decode(-16688192656102L);

  public static final String STRING_157 = StringDecoder.decode(-16731142329062L);

  public static final String STRING_158 = StringDecoder.decode(-16782681936614L);

  public static final String STRING_159 = StringDecoder.decode(-16855696380646L);

  public static final String STRING_160 = StringDecoder.decode(-16924415857382L);

  public static final String STRING_161 = StringDecoder.decode(-16950185661158L);

  public static final String STRING_162 = StringDecoder.decode(-16971660497638L);

  public static final String STRING_163 = StringDecoder.decode(-17061854810854L);

  public static final String STRING_164 = StringDecoder.decode(-17109099451110L);

  public static final String STRING_165 = StringDecoder.decode(-17152049124070L);

  public static final String STRING_166 = StringDecoder.decode(-17216473633510L);

  public static final String STRING_167 = StringDecoder.decode(-17242243437286L);

  public static final String STRING_168 = StringDecoder.decode(-17263718273766L);

  public static final String STRING_169 = StringDecoder.decode(-17302372979430L);

  public static final String STRING_170 = StringDecoder.decode(-17349617619686L);

  public static final String STRING_171 = StringDecoder.decode(-17379682390758L);

  public static final String STRING_172 = StringDecoder.decode(-17435516965606L);

  public static final String STRING_173 = StringDecoder.decode(-17456991802086L);

  public static final String STRING_174 = StringDecoder.decode(-17482761605862L);

  public static final String STRING_175 = StringDecoder.decode(-17508531409638L);

  public static final String STRING_176 = StringDecoder.decode(-17551481082598L);

  public static final String STRING_177 = StringDecoder.decode(-17615905592038L);

  public static final String STRING_178 = StringDecoder.decode(-17663150232294L);

  public static final String STRING_179 = StringDecoder.decode(-17710394872550L);

  public static final String STRING_180 = StringDecoder.decode(-17757639512806L);

  public static final String STRING_181 = StringDecoder.decode(-17809179120358L);

  public static final String STRING_182 = StringDecoder.decode(-17860718727910L);

  public static final String STRING_183 = StringDecoder.decode(-17907963368166L);

  public static final String STRING_184 = StringDecoder.decode(-17955208008422L);

  public static final String STRING_185 = StringDecoder.decode(-17976682844902L);

  public static final String STRING_186 = StringDecoder.decode(-17998157681382L);

  public static final String STRING_187 = StringDecoder.decode(-18049697288934L);

  public static final String STRING_188 = StringDecoder.decode(-18092646961894L);

  public static final String STRING_189 = StringDecoder.decode(-18157071471334L);

  public static final String STRING_190 = StringDecoder.decode(-18230085915366L);

  public static final String STRING_191 = StringDecoder.decode(-18290215457510L);

  public static final String STRING_192 = StringDecoder.decode(-18346050032358L);

  public static final String STRING_193 = StringDecoder.decode(-18410474541798L);

  public static final String STRING_194 = StringDecoder.decode(-18504963822310L);

  public static final String STRING_195 = StringDecoder.decode(-18573683299046L);

  public static final String STRING_196 = StringDecoder.decode(-18663877612262L);

  public static final String STRING_197 = StringDecoder.decode(-18693942383334L);

  public static final String STRING_198 = StringDecoder.decode(-18754071925478L);

  public static final String STRING_199 = StringDecoder.decode(-18775546761958L);

  public static final String STRING_200 = StringDecoder.decode(-18818496434918L);

  public static final String STRING_201 = StringDecoder.decode(-18878625977062L);

  public static final String STRING_202 = StringDecoder.decode(-18930165584614L);

  public static final String STRING_203 = StringDecoder.decode(-19016064930534L);

  public static final String STRING_204 = StringDecoder.decode(-19093374341862L);

  public static final String STRING_205 = StringDecoder.decode(-19153503884006L);

  public static final String STRING_206 = StringDecoder.decode(-19217928393446L);

  public static final String STRING_207 = StringDecoder.decode(-19282352902886L);

  public static final String STRING_208 = StringDecoder.decode(-19329597543142L);

  public static final String STRING_209 = StringDecoder.decode(-19368252248806L);

  public static final String STRING_210 = StringDecoder.decode(-19462741529318L);

  public static final String STRING_211 = StringDecoder.decode(-19514281136870L);

  public static final String STRING_212 = StringDecoder.decode(-19565820744422L);

  public static final String STRING_213 = StringDecoder.decode(-19634540221158L);

  public static final String STRING_214 = StringDecoder.decode(-19759094272742L);

  public static final String STRING_215 = StringDecoder.decode(-19887943291622L);

  public static final String STRING_216 = StringDecoder.decode(-19930892964582L);

  public static final String STRING_217 = StringDecoder.decode(-19965252702950L);

  public static final String STRING_218 = StringDecoder.decode(-20012497343206L);

  public static final String STRING_219 = StringDecoder.decode(-20051152048870L);

  public static final String STRING_220 = StringDecoder.decode(-20085511787238L);

  public static final String STRING_221 = StringDecoder.decode(-20124166492902L);

  public static final String STRING_222 = StringDecoder.decode(-20154231263974L);

  public static final String STRING_223 = StringDecoder.decode(-20201475904230L);

  public static final String STRING_224 = StringDecoder.decode(-20231540675302L);

  public static final String STRING_225 = StringDecoder.decode(-20308850086630L);

  public static final String STRING_226 = StringDecoder.decode(-20373274596070L);

  public static final String STRING_227 = StringDecoder.decode(-20420519236326L);

  public static final String STRING_228 = StringDecoder.decode(-20459173941990L);

  public static final String STRING_229 = StringDecoder.decode(-20493533680358L);

  public static final String STRING_230 = StringDecoder.decode(-20553663222502L);

  public static final String STRING_231 = StringDecoder.decode(-20605202830054L);

  public static final String STRING_232 = StringDecoder.decode(-20630972633830L);

  public static final String STRING_233 = StringDecoder.decode(-20661037404902L);

  public static final String STRING_234 = StringDecoder.decode(-20708282045158L);

  public static final String STRING_235 = StringDecoder.decode(-20807066292966L);

  public static final String STRING_236 = StringDecoder.decode(-20867195835110L);

  public static final String STRING_237 = StringDecoder.decode(-20935915311846L);

  public static final String STRING_238 = StringDecoder.decode(-21021814657766L);

  public static final String STRING_239 = StringDecoder.decode(-21081944199910L);

  public static final String STRING_240 = StringDecoder.decode(-21150663676646L);

  public static final String STRING_241 = StringDecoder.decode(-21197908316902L);

  public static final String STRING_242 = StringDecoder.decode(-21206498251494L);

  public static final String STRING_243 = StringDecoder.decode(-21215088186086L);

  public static final String STRING_244 = StringDecoder.decode(-21223678120678L);

  public static final String STRING_245 = StringDecoder.decode(-21434131518182L);

  public static final String STRING_246 = StringDecoder.decode(-21627405046502L);

  public static final String STRING_247 = StringDecoder.decode(-21803498705638L);

  public static final String STRING_248 = StringDecoder.decode(-21992477266662L);

  public static final String STRING_249 = StringDecoder.decode(-22159980991206L);

  public static final String STRING_250 = StringDecoder.decode(-22194340729574L);

  public static final String STRING_251 = StringDecoder.decode(-22228700467942L);

  public static final String STRING_252 = StringDecoder.decode(-22254470271718L);

  public static final String STRING_253 = StringDecoder.decode(-22293124977382L);

  public static final String STRING_254 = StringDecoder.decode(-22331779683046L);

  public static final String STRING_255 = StringDecoder.decode(-22366139421414L);

  public static final String STRING_256 = StringDecoder.decode(-22404794127078L);

  public static final String STRING_257 = StringDecoder.decode(-22443448832742L);

  public static final String STRING_258 = StringDecoder.decode(-22542233080550L);

  public static final String STRING_259 = StringDecoder.decode(-22593772688102L);

  public static final String STRING_260 = StringDecoder.decode(-22615247524582L);

  public static final String STRING_261 = StringDecoder.decode(-22636722361062L);

  public static final String STRING_262 = StringDecoder.decode(-22688261968614L);

  /**
   * STRING_263 is the last decoded String field before the numeric constants. A new string field
   * added after it is still decoded during the same class initialization.
   */
  public static final String STRING_263 = StringDecoder.decode(-22756981445350L);

  /**
   * The NUMBER_n fields are boxed Integer values, so they are not compile-time constants and are
   * read at run time. Autoboxing goes through Integer.valueOf, which returns cached objects for
   * -128 to 127, so NUMBER_0 to NUMBER_9 share their objects with any other boxed Integer of the
   * same value.
   */
  public static final Integer NUMBER_0 = 0;

  public static final Integer NUMBER_1 = 1;

  public static final Integer NUMBER_2 = 2;

  public static final Integer NUMBER_3 = 3;

  public static final Integer NUMBER_4 = 4;

  public static final Integer NUMBER_5 = 5;

  public static final Integer NUMBER_6 = 6;

  public static final Integer NUMBER_7 = 7;

  public static final Integer NUMBER_8 = 8;

  public static final Integer NUMBER_9 = 9;

  /**
   * 9440565 lies outside the Integer cache range, so autoboxing it elsewhere creates a different
   * object. A comparison with == against another boxed 9440565 can be false, while equals or
   * unboxing compares the value.
   */
  public static final Integer NUMBER_9440565 = 9440565;

  /**
   * Its value is one more than NUMBER_9440565. Like it, it must be compared with equals or after
   * unboxing.
   */
  public static final Integer NUMBER_9440566 = 9440566;

  /**
   * User info types: each picks how the info is opened (see UserInfoIntentResolver); a plain
   * info (type 0, the default) opens nothing. Types 10, 11 and 15 are the date infos. Primary and
   * secondary are the two infos shown under a profile's name.
   */
  public static final Integer TYPE_NONE = 0;

  /**
   * The type codes run from TYPE_NONE at 0 up to TYPE_SECONDARY at 8, one per value. Because each
   * code is a boxed Integer from the cached range, == between two autoboxed codes holds, but
   * equals stays the form that also works for values from other sources.
   */
  public static final Integer TYPE_URI = 1;

  public static final Integer TYPE_DIAL = 2;

  public static final Integer TYPE_WEB = 3;

  public static final Integer TYPE_SHARE = 4;

  public static final Integer TYPE_COMPONENT = 5;

  public static final Integer TYPE_LINK = 6;

  /**
   * TYPE_PRIMARY and TYPE_SECONDARY take the two values right after TYPE_LINK. No field in this
   * class is named for the date types 10, 11 and 15.
   */
  public static final Integer TYPE_PRIMARY = 7;

  public static final Integer TYPE_SECONDARY = 8;

  /**
   * View id of the video player inside a chat row, next to the other ids the code gives its views
   * (9440567 the post's video player, 9440568 the chat's row container).
   */
  public static final int VIDEO_PLAYER_ID = 9440569;

  /**
   * A single-element array whose only entry is decoded during the same class initialization as the
   * STRING_n fields.
   */
  public static final String[] STRING_ARRAY = {StringDecoder.decode(-22817110987494L)};

}
