package com.talratia.taz.strings;

import java.util.concurrent.ConcurrentHashMap;

public class EncodedStrings
{
    public static final EncodedStrings.EncodedString stringSlot1 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot2 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot3 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot4 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot5 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot6 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot7 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot8 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot9 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot10 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot11 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot12 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot13 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot14 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot15 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot16 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot17 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot18 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot19 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot20 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot21 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot22 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot23 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot24 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot25 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot26 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot27 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot28 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot29 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot30 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot31 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot32 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot33 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot34 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot35 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot36 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot37 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot38 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot39 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot40 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot41 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot42 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot43 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot44 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot45 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot46 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot47 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot48 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot49 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot50 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot51 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot52 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot53 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot54 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot55 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot56 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot57 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot58 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot59 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot60 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot61 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot62 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot63 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot64 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot65 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot66 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot67 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot68 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot69 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot70 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot71 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot72 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot73 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot74 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot75 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot76 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot77 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot78 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot79 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot80 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot81 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot82 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot83 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot84 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot85 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot86 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot87 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot88 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot89 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot90 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot91 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot92 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot93 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot94 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot95 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot96 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot97 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot98 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot99 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot100 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot101 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot102 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot103 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot104 = new EncodedStrings.EncodedString("xIJKLMNO@AHIJKLM");
    public static final EncodedStrings.EncodedString stringSlot105 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot106 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot107 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot108 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot109 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot110 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot111 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot112 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot113 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot114 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot115 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot116 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot117 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot118 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot119 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot120 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot121 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot122 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot123 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot124 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot125 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot126 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot127 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot128 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot129 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot130 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot131 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot132 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot133 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot134 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot135 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot136 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot137 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot138 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot139 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot140 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot141 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot142 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot143 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot144 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot145 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot146 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot147 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot148 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot149 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot150 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot151 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot152 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot153 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot154 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot155 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot156 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot157 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot158 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot159 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot160 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot161 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot162 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot163 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot164 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot165 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot166 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot167 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot168 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot169 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot170 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot171 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot172 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot173 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot174 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot175 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot176 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot177 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot178 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot179 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot180 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot181 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot182 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot183 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot184 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot185 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot186 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot187 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot188 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot189 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot190 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot191 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot192 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot193 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot194 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot195 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot196 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot197 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot198 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot199 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot200 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot201 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot202 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot203 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot204 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot205 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot206 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot207 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot208 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot209 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot210 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot211 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot212 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot213 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot214 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot215 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot216 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot217 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot218 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot219 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot220 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot221 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot222 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot223 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot224 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot225 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot226 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot227 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot228 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot229 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot230 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot231 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot232 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot233 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot234 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot235 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot236 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot237 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot238 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot239 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot240 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot241 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot242 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot243 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot244 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot245 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot246 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot247 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot248 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot249 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot250 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot251 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot252 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot253 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot254 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot255 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot256 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot257 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot258 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot259 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot260 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot261 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot262 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot263 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot264 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot265 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot266 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot267 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot268 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot269 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot270 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot271 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot272 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot273 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot274 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot275 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot276 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot277 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot278 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot279 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot280 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot281 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot282 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot283 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot284 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot285 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot286 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot287 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot288 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot289 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot290 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot291 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot292 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot293 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot294 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot295 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot296 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot297 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot298 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot299 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot300 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot301 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot302 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot303 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot304 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot305 = new EncodedStrings.EncodedString("");
    public static final EncodedStrings.EncodedString stringSlot306 = new EncodedStrings.EncodedString("");
    private static ConcurrentHashMap<EncodedStrings.EncodedString, String> decodedCache = new ConcurrentHashMap<EncodedStrings.EncodedString, String>();

    public static class EncodedString
    {
        private final String encodedText;

        EncodedString(String encodedText)
        {
            this.encodedText = encodedText;
        }

        // Decodes once and caches; falls back to the raw text when decoding yields null.
        private String decode()
        {
            if (EncodedStrings.decodedCache.containsKey(this))
            {
                return (String)EncodedStrings.decodedCache.get(this);
            }
            else
            {
                String decoded = StringDecoder.decode(this.encodedText);

                if (decoded != null)
                {
                    EncodedStrings.decodedCache.put(this, decoded);
                    return decoded;
                }
                else
                {
                    EncodedStrings.decodedCache.put(this, this.encodedText);
                    return this.encodedText;
                }
            }
        }

        public String getText()
        {
            String text = this.decode();
            return text == null ? "" : text;
        }
    }
}
