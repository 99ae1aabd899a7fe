/*
 * Rewrites a large set of word fields held by a SettingsTable object through a fixed sequence of
 * bitwise AND, AND-NOT, OR and XOR statements, run once per onResult call from the
 * ByteArrayCallback interface. The instance keeps only the table reference it was given at
 * construction, so every call reads and writes that same object and no per-call state lives in the
 * transform itself. Some words act as lasting state, changed by XORing a freshly computed value
 * into them, while others serve as scratch slots reused many times within one call. Results depend
 * on the exact statement order and on how many passes have already run against the table.
 */
package com.privorio.supermusicman;

/**
 * Declared final and without public access, so only code in this package can create it, and only
 * through the two-argument constructor, because the one-argument form is private.
 */
final class BitsliceTransform implements ByteArrayCallback {

    /**
     * The table whose word fields every pass reads and overwrites. The reference is final, so one
     * transform always works on the same table, but the table's contents change on each call. No
     * null check is made, so a null table makes the first statement of onResult throw
     * NullPointerException.
     */
    private final SettingsTable MagicManager;

    /**
     * Stores the caller's reference, not a copy, so the writes made by onResult are visible to any
     * other code holding the same SettingsTable.
     */
    private BitsliceTransform(SettingsTable m)
    {
        MagicManager = m;
    }

    /**
     * Delegates to the private constructor, which is the only place the table reference is set.
     */
    BitsliceTransform(SettingsTable m, byte ignored)
    {
        this(m);
    }

    // One pass of the bitsliced boolean network over the shared state words; the buffers are not read here.
    @Override
    public final void onResult(byte[] inputbuf, byte[] outputbuf)
    {
// None of &, |, ^ or &~ carries between bit positions, so bit i of every result depends only on
// bit i of the words read, and the pass runs the same logic on every bit lane of the words at
// once. Here w98 first loses the bits set in the incoming w65: w98=0b1110 and w65=0b0110 give
// 0b1000. The next statements fold in w169, w136 and w100 as they stand before this pass rewrites
// them further down.
MagicManager.w98 = MagicManager.w98 & ~MagicManager.w65;
MagicManager.w98 = MagicManager.w169 ^ MagicManager.w98;
MagicManager.w98 = MagicManager.w136 | MagicManager.w98;
MagicManager.w98 = MagicManager.w100 ^ MagicManager.w98;
// The finished w98 is XORed into w95, and the new w95 into w76. So w76 ends as old w76 ^ old w95 ^
// w98. w95 is rebuilt from scratch a few statements later, so this value of w95 is read only here.
// w76 is read again when w60 is split against it, and it is updated a second time near the end of
// the pass.
MagicManager.w95 = MagicManager.w98 ^ MagicManager.w95;
MagicManager.w76 = MagicManager.w95 ^ MagicManager.w76;
// A second chain builds w145 from w33, w125, w65 and w182, reading all of them before later
// statements overwrite them. The result goes into w127 by XOR, is cut down to the bits of w41 by
// AND, takes in w171, and is folded into w74. After that, w127, w145, w171 and w182 are free to be
// reused as scratch.
MagicManager.w145 = MagicManager.w33 | MagicManager.w145;
MagicManager.w145 = MagicManager.w125 ^ MagicManager.w145;
MagicManager.w145 = MagicManager.w145 | MagicManager.w65;
MagicManager.w145 = MagicManager.w182 ^ MagicManager.w145;
MagicManager.w127 = MagicManager.w145 ^ MagicManager.w127;
MagicManager.w127 = MagicManager.w41 & MagicManager.w127;
MagicManager.w127 = MagicManager.w171 ^ MagicManager.w127;
MagicManager.w74 = MagicManager.w127 ^ MagicManager.w74;
// w109 takes in w147 and is passed into w61 before it is overwritten, so the new w61 is old w61 ^
// old w109 ^ old w147. From here on, w61 and w31 are the main selectors of the block that follows.
// The next statement keeps their common bits in w109: w61=0b1100 and w31=0b1010 give 0b1000.
MagicManager.w109 = MagicManager.w147 ^ MagicManager.w109;
MagicManager.w61 = MagicManager.w109 ^ MagicManager.w61;
MagicManager.w109 = MagicManager.w61 & MagicManager.w31;
MagicManager.w147 = MagicManager.w93 & ~MagicManager.w109;
// w127 and w171 receive the same value, w93 & w109, because the next statement turns the copy in
// w171 into w85 & ~(w93 & w109), while w127 keeps the plain AND for use further down. This pattern
// of duplicate expressions, each then changed in its own way, recurs throughout the pass.
MagicManager.w127 = MagicManager.w93 & MagicManager.w109;
MagicManager.w171 = MagicManager.w93 & MagicManager.w109;
MagicManager.w171 = MagicManager.w85 & ~MagicManager.w171;
MagicManager.w145 = MagicManager.w85 & MagicManager.w109;
// Since w109 is w61 & w31 at this point, w182 = w31 & ~(w61 & w31), which keeps the bits set in
// w31 but clear in w61: w61=0b1100 and w31=0b1010 give 0b0010. w93 & ~w182 is then taken four
// times, into w125, w95, w98 and w182 itself. w182 is overwritten last, so the three other copies
// read its earlier value.
MagicManager.w182 = MagicManager.w31 & ~MagicManager.w109;
MagicManager.w125 = MagicManager.w93 & ~MagicManager.w182;
MagicManager.w95 = MagicManager.w93 & ~MagicManager.w182;
MagicManager.w95 = MagicManager.w61 ^ MagicManager.w95;
MagicManager.w98 = MagicManager.w93 & ~MagicManager.w182;
MagicManager.w98 = MagicManager.w109 ^ MagicManager.w98;
MagicManager.w98 = MagicManager.w98 | MagicManager.w85;
MagicManager.w182 = MagicManager.w93 & ~MagicManager.w182;
// w100 and w169 are built from w61 together with w190, w193 and w139, and are then combined with
// w69 and w37. In this pass w69 is only read and never assigned, so it has the same value for the
// whole call. The finished w169 is consumed later when w127 is formed.
MagicManager.w100 = MagicManager.w61 | MagicManager.w190;
MagicManager.w100 = MagicManager.w193 ^ MagicManager.w100;
MagicManager.w100 = MagicManager.w100 ^ MagicManager.w69;
MagicManager.w169 = MagicManager.w139 & ~MagicManager.w61;
MagicManager.w169 = MagicManager.w169 & MagicManager.w69;
MagicManager.w169 = MagicManager.w193 ^ MagicManager.w169;
MagicManager.w169 = MagicManager.w169 & ~MagicManager.w37;
MagicManager.w169 = MagicManager.w100 ^ MagicManager.w169;
MagicManager.w100 = MagicManager.w190 & ~MagicManager.w61;
MagicManager.w100 = MagicManager.w90 ^ MagicManager.w100;
MagicManager.w100 = MagicManager.w100 & MagicManager.w69;
// w128 holds w61 | w31 here. w118 becomes w93 & ~w128, and XOR with w128 turns that into w128 |
// w93, since x ^ (y & ~x) equals x | y: w128=0b1100 and w93=0b0110 give 0b0010, then 0b1110. The
// following AND-NOT with w85 keeps the w85 bits outside that union.
MagicManager.w128 = MagicManager.w61 | MagicManager.w31;
MagicManager.w118 = MagicManager.w93 & ~MagicManager.w128;
MagicManager.w118 = MagicManager.w128 ^ MagicManager.w118;
MagicManager.w118 = MagicManager.w85 & ~MagicManager.w118;
MagicManager.w142 = MagicManager.w93 & MagicManager.w128;
MagicManager.w142 = MagicManager.w61 ^ MagicManager.w142;
MagicManager.w145 = MagicManager.w142 ^ MagicManager.w145;
MagicManager.w145 = MagicManager.w69 | MagicManager.w145;
MagicManager.w142 = MagicManager.w85 & MagicManager.w142;
MagicManager.w192 = MagicManager.w128 | MagicManager.w85;
MagicManager.w147 = MagicManager.w128 ^ MagicManager.w147;
MagicManager.w128 = MagicManager.w147 ^ MagicManager.w85;
// The bits of w61 and w31 are now held in separate pieces: w49 (set only in w61), w177 (set only
// in w31), w109 (set in both) and, shortly after, w128 = w61 ^ w31 (set in exactly one). With
// w61=0b1100 and w31=0b1010 these are 0b0100, 0b0010, 0b1000 and 0b0110. The statements below
// combine these pieces with w93, w85, w69 and w77.
MagicManager.w49 = MagicManager.w61 & ~MagicManager.w31;
MagicManager.w182 = MagicManager.w49 ^ MagicManager.w182;
MagicManager.w182 = MagicManager.w182 & ~MagicManager.w85;
MagicManager.w182 = MagicManager.w183 ^ MagicManager.w182;
MagicManager.w160 = MagicManager.w49 ^ MagicManager.w93;
MagicManager.w142 = MagicManager.w160 ^ MagicManager.w142;
MagicManager.w160 = MagicManager.w49 & ~MagicManager.w85;
MagicManager.w160 = MagicManager.w147 ^ MagicManager.w160;
MagicManager.w160 = MagicManager.w69 | MagicManager.w160;
MagicManager.w127 = MagicManager.w49 ^ MagicManager.w127;
MagicManager.w147 = MagicManager.w93 & MagicManager.w49;
MagicManager.w147 = MagicManager.w109 ^ MagicManager.w147;
MagicManager.w147 = MagicManager.w85 & ~MagicManager.w147;
MagicManager.w147 = MagicManager.w127 ^ MagicManager.w147;
MagicManager.w147 = MagicManager.w147 & ~MagicManager.w69;
MagicManager.w147 = MagicManager.w128 ^ MagicManager.w147;
MagicManager.w49 = MagicManager.w93 & MagicManager.w49;
// w128 is reassigned from its earlier w147 ^ w85 value only after that value has been folded into
// w147 by the statement above. Swapping these two statements would change w147.
MagicManager.w128 = MagicManager.w61 ^ MagicManager.w31;
MagicManager.w49 = MagicManager.w128 ^ MagicManager.w49;
MagicManager.w98 = MagicManager.w49 ^ MagicManager.w98;
MagicManager.w98 = MagicManager.w98 & ~MagicManager.w69;
MagicManager.w127 = MagicManager.w93 & MagicManager.w128;
MagicManager.w127 = MagicManager.w109 ^ MagicManager.w127;
MagicManager.w130 = MagicManager.w93 & ~MagicManager.w128;
MagicManager.w130 = MagicManager.w109 ^ MagicManager.w130;
// w91 ^ (w91 & ~w61) equals w91 & w61: w91=0b1100 and w61=0b1010 give 0b0100, then 0b1000. After
// masking by w69 this is y. The steps w61 ^ y, then & ~w37, then w61 ^ again act as a select: the
// result is y wherever w37 is 0 and w61 wherever w37 is 1. The select result is then cleared out
// of w45.
MagicManager.w109 = MagicManager.w91 & ~MagicManager.w61;
MagicManager.w109 = MagicManager.w91 ^ MagicManager.w109;
MagicManager.w109 = MagicManager.w109 & MagicManager.w69;
MagicManager.w109 = MagicManager.w61 ^ MagicManager.w109;
MagicManager.w109 = MagicManager.w109 & ~MagicManager.w37;
MagicManager.w109 = MagicManager.w61 ^ MagicManager.w109;
MagicManager.w109 = MagicManager.w45 & ~MagicManager.w109;
// w177 = w31 & ~w61 is the last of the four pieces. w93 & w177 is computed three times, into w174
// and, twice, into w130, because each copy then receives a different follow-up step.
MagicManager.w177 = MagicManager.w31 & ~MagicManager.w61;
MagicManager.w174 = MagicManager.w93 & MagicManager.w177;
MagicManager.w97 = MagicManager.w85 & ~MagicManager.w174;
MagicManager.w97 = MagicManager.w95 ^ MagicManager.w97;
MagicManager.w97 = MagicManager.w69 | MagicManager.w97;
MagicManager.w97 = MagicManager.w142 ^ MagicManager.w97;
MagicManager.w174 = MagicManager.w85 & MagicManager.w174;
MagicManager.w174 = MagicManager.w130 ^ MagicManager.w174;
MagicManager.w130 = MagicManager.w93 & MagicManager.w177;
MagicManager.w130 = MagicManager.w128 ^ MagicManager.w130;
MagicManager.w171 = MagicManager.w130 ^ MagicManager.w171;
MagicManager.w171 = MagicManager.w69 | MagicManager.w171;
MagicManager.w130 = MagicManager.w93 & MagicManager.w177;
MagicManager.w130 = MagicManager.w177 ^ MagicManager.w130;
MagicManager.w130 = MagicManager.w85 & MagicManager.w130;
MagicManager.w130 = MagicManager.w49 ^ MagicManager.w130;
// w160 joins the w130 result with its earlier value, is masked by w77 (also only read in this
// pass), and is XORed with w97. The result updates w152, which immediately feeds w191 by OR,
// clears bits in w107, and builds a new w160 as w152 | w187.
MagicManager.w160 = MagicManager.w130 ^ MagicManager.w160;
MagicManager.w160 = MagicManager.w77 & MagicManager.w160;
MagicManager.w160 = MagicManager.w97 ^ MagicManager.w160;
MagicManager.w152 = MagicManager.w160 ^ MagicManager.w152;
MagicManager.w191 = MagicManager.w152 | MagicManager.w191;
MagicManager.w107 = MagicManager.w107 & ~MagicManager.w152;
MagicManager.w160 = MagicManager.w152 | MagicManager.w187;
MagicManager.w97 = MagicManager.w85 & MagicManager.w177;
MagicManager.w97 = MagicManager.w183 ^ MagicManager.w97;
MagicManager.w97 = MagicManager.w97 & ~MagicManager.w69;
MagicManager.w97 = MagicManager.w174 ^ MagicManager.w97;
MagicManager.w97 = MagicManager.w77 & ~MagicManager.w97;
MagicManager.w97 = MagicManager.w147 ^ MagicManager.w97;
// w40 takes in the finished w97 and then drives the next block together with w164, w146 and w120.
// For example, w40 & w164 and w40 & ~w164 split w40 by w164, so w40=0b1100 and w164=0b1010 give
// 0b1000 and 0b0100.
MagicManager.w40 = MagicManager.w97 ^ MagicManager.w40;
MagicManager.w97 = MagicManager.w40 & MagicManager.w164;
MagicManager.w147 = MagicManager.w97 & ~MagicManager.w146;
MagicManager.w174 = MagicManager.w97 & ~MagicManager.w146;
MagicManager.w167 = MagicManager.w97 ^ MagicManager.w167;
MagicManager.w97 = MagicManager.w40 & ~MagicManager.w164;
MagicManager.w183 = MagicManager.w97 & ~MagicManager.w146;
MagicManager.w183 = MagicManager.w97 ^ MagicManager.w183;
MagicManager.w130 = MagicManager.w97 ^ MagicManager.w146;
// With w97 now w40 & ~w164, w130 = w97 ^ w146. w49 and w128 then split w120 into the bits where
// w130 is clear and where it is set. w128 takes in w167, and w97 becomes (w97 & w120) ^ w183.
MagicManager.w49 = MagicManager.w120 & ~MagicManager.w130;
MagicManager.w128 = MagicManager.w120 & MagicManager.w130;
MagicManager.w128 = MagicManager.w167 ^ MagicManager.w128;
MagicManager.w97 = MagicManager.w97 & MagicManager.w120;
MagicManager.w97 = MagicManager.w183 ^ MagicManager.w97;
// w183 = w164 ^ w40 replaces the scratch value that was just consumed. w181 and w194 take in their
// incoming values by XOR, the latter with w105 & ~w40, which equals w164 & ~w40: (0b1010 | 0b1100)
// & ~0b1100 gives 0b0010. The results are then split by w120 into w142, w95, w154 and w194.
MagicManager.w183 = MagicManager.w164 ^ MagicManager.w40;
MagicManager.w167 = MagicManager.w183 & ~MagicManager.w120;
MagicManager.w181 = MagicManager.w183 ^ MagicManager.w181;
MagicManager.w142 = MagicManager.w120 & MagicManager.w181;
MagicManager.w95 = MagicManager.w120 & ~MagicManager.w181;
MagicManager.w95 = MagicManager.w40 ^ MagicManager.w95;
MagicManager.w105 = MagicManager.w164 | MagicManager.w40;
MagicManager.w154 = MagicManager.w105 & ~MagicManager.w40;
MagicManager.w173 = MagicManager.w120 | MagicManager.w154;
MagicManager.w173 = MagicManager.w130 ^ MagicManager.w173;
MagicManager.w194 = MagicManager.w154 ^ MagicManager.w194;
MagicManager.w154 = MagicManager.w194 & MagicManager.w120;
MagicManager.w154 = MagicManager.w40 ^ MagicManager.w154;
MagicManager.w194 = MagicManager.w194 & MagicManager.w120;
MagicManager.w147 = MagicManager.w105 ^ MagicManager.w147;
MagicManager.w194 = MagicManager.w147 ^ MagicManager.w194;
MagicManager.w117 = MagicManager.w105 ^ MagicManager.w117;
MagicManager.w117 = MagicManager.w117 & ~MagicManager.w120;
MagicManager.w147 = MagicManager.w40 & ~MagicManager.w146;
MagicManager.w147 = MagicManager.w164 ^ MagicManager.w147;
MagicManager.w147 = MagicManager.w147 & ~MagicManager.w120;
MagicManager.w147 = MagicManager.w181 ^ MagicManager.w147;
// w181 is overwritten with w164 & ~w40 only after its earlier value has gone into w142, w95 and
// w147. After an AND-NOT with w146 and an XOR with w40, it updates w188, which is read again once
// w127 and w94 are known.
MagicManager.w181 = MagicManager.w164 & ~MagicManager.w40;
MagicManager.w174 = MagicManager.w181 ^ MagicManager.w174;
MagicManager.w49 = MagicManager.w174 ^ MagicManager.w49;
MagicManager.w174 = MagicManager.w181 & ~MagicManager.w146;
MagicManager.w174 = MagicManager.w105 ^ MagicManager.w174;
MagicManager.w142 = MagicManager.w174 ^ MagicManager.w142;
MagicManager.w167 = MagicManager.w174 ^ MagicManager.w167;
MagicManager.w181 = MagicManager.w181 & ~MagicManager.w146;
MagicManager.w181 = MagicManager.w40 ^ MagicManager.w181;
MagicManager.w188 = MagicManager.w181 ^ MagicManager.w188;
MagicManager.w181 = MagicManager.w40 ^ MagicManager.w146;
MagicManager.w181 = MagicManager.w120 | MagicManager.w181;
MagicManager.w181 = MagicManager.w183 ^ MagicManager.w181;
MagicManager.w125 = MagicManager.w177 ^ MagicManager.w125;
MagicManager.w125 = MagicManager.w85 & MagicManager.w125;
MagicManager.w125 = MagicManager.w127 ^ MagicManager.w125;
MagicManager.w98 = MagicManager.w125 ^ MagicManager.w98;
// w156 ^ ((w156 ^ w61) & ~w69) selects w61 where w69 is 0 and w156 where w69 is 1. With
// w156=0b1100, w61=0b1010 and w69=0b0011, the XOR gives 0b0110, the mask leaves 0b0100, and the
// result is 0b1000. This agrees bit by bit with the select rule. The OR with w37 that follows then
// forces the bits set in w37.
MagicManager.w125 = MagicManager.w156 ^ MagicManager.w61;
MagicManager.w125 = MagicManager.w125 & ~MagicManager.w69;
MagicManager.w125 = MagicManager.w156 ^ MagicManager.w125;
MagicManager.w125 = MagicManager.w37 | MagicManager.w125;
// w156 is reused for w91 & ~w61. It feeds w96 and then w127, whose chain goes through AND w69, OR
// w37, AND w45, and XOR with w169 and the incoming w64.
MagicManager.w156 = MagicManager.w91 & ~MagicManager.w61;
MagicManager.w96 = MagicManager.w156 ^ MagicManager.w96;
MagicManager.w96 = MagicManager.w37 | MagicManager.w96;
MagicManager.w127 = MagicManager.w156 & MagicManager.w69;
MagicManager.w127 = MagicManager.w193 ^ MagicManager.w127;
MagicManager.w127 = MagicManager.w37 | MagicManager.w127;
MagicManager.w127 = MagicManager.w156 ^ MagicManager.w127;
MagicManager.w127 = MagicManager.w45 & MagicManager.w127;
MagicManager.w127 = MagicManager.w169 ^ MagicManager.w127;
// The finished w127 takes in the incoming w64 and then acts as the selector for the next block. It
// is split against w72 into w127 & ~w72, w72 | w127, w127 & w72 and w72 ^ w127, and each piece is
// combined with w88 and w34. w194 and w188 are also masked by it.
MagicManager.w127 = MagicManager.w127 ^ MagicManager.w64;
MagicManager.w194 = MagicManager.w194 & ~MagicManager.w127;
MagicManager.w194 = MagicManager.w167 ^ MagicManager.w194;
// w169 takes w88 & (w127 & ~w72). w44 takes in (w127 & ~w72) ^ w88 before w167 is reused to hold
// w72 | w127.
MagicManager.w167 = MagicManager.w127 & ~MagicManager.w72;
MagicManager.w169 = MagicManager.w88 & MagicManager.w167;
MagicManager.w167 = MagicManager.w167 ^ MagicManager.w88;
MagicManager.w44 = MagicManager.w167 ^ MagicManager.w44;
MagicManager.w188 = MagicManager.w188 | MagicManager.w127;
MagicManager.w167 = MagicManager.w72 | MagicManager.w127;
MagicManager.w156 = MagicManager.w88 & ~MagicManager.w167;
MagicManager.w156 = MagicManager.w127 ^ MagicManager.w156;
MagicManager.w156 = MagicManager.w156 & MagicManager.w34;
MagicManager.w193 = MagicManager.w88 & MagicManager.w167;
MagicManager.w177 = MagicManager.w88 & ~MagicManager.w167;
MagicManager.w183 = MagicManager.w34 & ~MagicManager.w177;
MagicManager.w183 = MagicManager.w158 ^ MagicManager.w183;
// Because w167 now holds w72 | w127, w167 & ~w127 is w72 & ~w127: w72=0b1010 and w127=0b1100 give
// 0b1110, then 0b0010. The incoming w158 was folded into w183 by the statement above before this
// overwrite.
MagicManager.w158 = MagicManager.w167 & ~MagicManager.w127;
MagicManager.w174 = MagicManager.w167 ^ MagicManager.w88;
MagicManager.w105 = MagicManager.w34 | MagicManager.w174;
MagicManager.w161 = MagicManager.w167 ^ MagicManager.w161;
MagicManager.w156 = MagicManager.w161 ^ MagicManager.w156;
MagicManager.w161 = MagicManager.w127 & MagicManager.w72;
MagicManager.w130 = MagicManager.w34 | MagicManager.w161;
MagicManager.w131 = MagicManager.w161 ^ MagicManager.w88;
MagicManager.w131 = MagicManager.w131 ^ MagicManager.w34;
// w161 is w127 & w72 here, so w168 = w127 & ~w161 is w127 & ~w72. It is XORed with w169 and with
// the incoming w103 and w180, and w103 then goes through OR w34 and XOR w88.
MagicManager.w168 = MagicManager.w127 & ~MagicManager.w161;
MagicManager.w169 = MagicManager.w168 ^ MagicManager.w169;
MagicManager.w103 = MagicManager.w168 ^ MagicManager.w103;
MagicManager.w103 = MagicManager.w34 | MagicManager.w103;
MagicManager.w103 = MagicManager.w88 ^ MagicManager.w103;
MagicManager.w180 = MagicManager.w168 ^ MagicManager.w180;
MagicManager.w168 = MagicManager.w34 & ~MagicManager.w180;
MagicManager.w137 = MagicManager.w72 ^ MagicManager.w127;
MagicManager.w193 = MagicManager.w137 ^ MagicManager.w193;
MagicManager.w193 = MagicManager.w34 | MagicManager.w193;
MagicManager.w185 = MagicManager.w88 & MagicManager.w137;
MagicManager.w185 = MagicManager.w161 ^ MagicManager.w185;
MagicManager.w185 = MagicManager.w185 & ~MagicManager.w34;
MagicManager.w185 = MagicManager.w180 ^ MagicManager.w185;
// w88 & w137 is recomputed into w180 instead of being taken from w185, because w185 has already
// had w161 XORed into it.
MagicManager.w180 = MagicManager.w88 & MagicManager.w137;
MagicManager.w180 = MagicManager.w158 ^ MagicManager.w180;
MagicManager.w180 = MagicManager.w34 & ~MagicManager.w180;
MagicManager.w137 = MagicManager.w88 & ~MagicManager.w137;
MagicManager.w137 = MagicManager.w167 ^ MagicManager.w137;
MagicManager.w137 = MagicManager.w34 | MagicManager.w137;
MagicManager.w137 = MagicManager.w177 ^ MagicManager.w137;
MagicManager.w110 = MagicManager.w127 ^ MagicManager.w110;
MagicManager.w193 = MagicManager.w110 ^ MagicManager.w193;
MagicManager.w157 = MagicManager.w110 ^ MagicManager.w157;
// Each of these finishes a value from the w40 block by combining it with w127 and XORing in a
// partner. With AND-NOT, (x & ~w127) ^ y equals x ^ y where w127 is 0 and y where w127 is 1. With
// OR, (x | w127) ^ y equals x ^ y where w127 is 0 and ~y where w127 is 1.
MagicManager.w154 = MagicManager.w127 | MagicManager.w154;
MagicManager.w154 = MagicManager.w97 ^ MagicManager.w154;
MagicManager.w97 = MagicManager.w34 & ~MagicManager.w127;
MagicManager.w97 = MagicManager.w169 ^ MagicManager.w97;
MagicManager.w49 = MagicManager.w49 & ~MagicManager.w127;
MagicManager.w49 = MagicManager.w128 ^ MagicManager.w49;
MagicManager.w95 = MagicManager.w95 & ~MagicManager.w127;
MagicManager.w95 = MagicManager.w181 ^ MagicManager.w95;
MagicManager.w181 = MagicManager.w88 & ~MagicManager.w127;
MagicManager.w181 = MagicManager.w127 ^ MagicManager.w181;
MagicManager.w180 = MagicManager.w181 ^ MagicManager.w180;
MagicManager.w181 = MagicManager.w34 | MagicManager.w181;
MagicManager.w142 = MagicManager.w142 & ~MagicManager.w127;
MagicManager.w142 = MagicManager.w147 ^ MagicManager.w142;
MagicManager.w117 = MagicManager.w127 | MagicManager.w117;
MagicManager.w117 = MagicManager.w173 ^ MagicManager.w117;
// w173, w90, w102, w106 and w100 are rebuilt from w106, w90, w139, w190 and w61, using masking by
// w69 and OR with w37. w90 and w102 take in their incoming values before being reused, and w106 is
// read once more before its own AND-NOT with w61.
MagicManager.w173 = MagicManager.w106 & ~MagicManager.w61;
MagicManager.w173 = MagicManager.w90 ^ MagicManager.w173;
MagicManager.w90 = MagicManager.w173 & MagicManager.w69;
MagicManager.w102 = MagicManager.w173 ^ MagicManager.w102;
MagicManager.w173 = MagicManager.w139 & ~MagicManager.w61;
MagicManager.w173 = MagicManager.w190 ^ MagicManager.w173;
MagicManager.w90 = MagicManager.w173 ^ MagicManager.w90;
MagicManager.w90 = MagicManager.w37 | MagicManager.w90;
MagicManager.w106 = MagicManager.w106 & ~MagicManager.w61;
MagicManager.w106 = MagicManager.w139 ^ MagicManager.w106;
MagicManager.w106 = MagicManager.w106 & MagicManager.w69;
// The incoming w190 has already been consumed by the w61 chains, so it can hold w61 ^ w93. That
// value is XORed into w192 and w118, which update w171 and w145. After masking by w77, w145 takes
// in w98 and is folded into w42.
MagicManager.w190 = MagicManager.w61 ^ MagicManager.w93;
MagicManager.w192 = MagicManager.w190 ^ MagicManager.w192;
MagicManager.w171 = MagicManager.w192 ^ MagicManager.w171;
MagicManager.w118 = MagicManager.w190 ^ MagicManager.w118;
MagicManager.w145 = MagicManager.w118 ^ MagicManager.w145;
MagicManager.w145 = MagicManager.w77 & ~MagicManager.w145;
MagicManager.w145 = MagicManager.w98 ^ MagicManager.w145;
MagicManager.w42 = MagicManager.w145 ^ MagicManager.w42;
MagicManager.w145 = MagicManager.w61 | MagicManager.w91;
MagicManager.w145 = MagicManager.w123 ^ MagicManager.w145;
MagicManager.w100 = MagicManager.w145 ^ MagicManager.w100;
MagicManager.w106 = MagicManager.w145 ^ MagicManager.w106;
MagicManager.w90 = MagicManager.w106 ^ MagicManager.w90;
// w61 | w91 is recomputed instead of being taken from w145, because w145 has already had w123
// XORed into it.
MagicManager.w106 = MagicManager.w61 | MagicManager.w91;
MagicManager.w106 = MagicManager.w53 ^ MagicManager.w106;
MagicManager.w106 = MagicManager.w106 & ~MagicManager.w69;
MagicManager.w106 = MagicManager.w37 | MagicManager.w106;
MagicManager.w106 = MagicManager.w100 ^ MagicManager.w106;
MagicManager.w106 = MagicManager.w45 & ~MagicManager.w106;
MagicManager.w100 = MagicManager.w61 | MagicManager.w139;
MagicManager.w100 = MagicManager.w69 & MagicManager.w100;
MagicManager.w100 = MagicManager.w173 ^ MagicManager.w100;
MagicManager.w125 = MagicManager.w100 ^ MagicManager.w125;
MagicManager.w109 = MagicManager.w125 ^ MagicManager.w109;
// w60 takes in the combined result of the w61 and w91 chains. w126, w144, w175 and w138 each
// combine with w60 by OR or AND-NOT and then XOR a partner. Each is then split by w152 into x &
// ~w152 and w152 & ~x: x=0b1100 and w152=0b1010 give 0b0100 and 0b0010, and bits where the two
// agree appear in neither.
MagicManager.w60 = MagicManager.w109 ^ MagicManager.w60;
MagicManager.w109 = MagicManager.w76 ^ MagicManager.w60;
MagicManager.w126 = MagicManager.w60 | MagicManager.w126;
MagicManager.w126 = MagicManager.w104 ^ MagicManager.w126;
MagicManager.w104 = MagicManager.w126 & ~MagicManager.w152;
MagicManager.w126 = MagicManager.w152 & ~MagicManager.w126;
MagicManager.w144 = MagicManager.w144 & ~MagicManager.w60;
MagicManager.w144 = MagicManager.w141 ^ MagicManager.w144;
MagicManager.w104 = MagicManager.w144 ^ MagicManager.w104;
// w65 changes here, after its old value was used at the very start of the pass. Every later
// statement that reads w65, such as the splits against w57, sees this new value.
MagicManager.w65 = MagicManager.w104 ^ MagicManager.w65;
MagicManager.w126 = MagicManager.w144 ^ MagicManager.w126;
MagicManager.w179 = MagicManager.w126 ^ MagicManager.w179;
MagicManager.w175 = MagicManager.w175 & ~MagicManager.w60;
MagicManager.w175 = MagicManager.w116 ^ MagicManager.w175;
MagicManager.w116 = MagicManager.w175 & ~MagicManager.w152;
MagicManager.w175 = MagicManager.w152 & ~MagicManager.w175;
MagicManager.w126 = MagicManager.w76 & ~MagicManager.w60;
MagicManager.w144 = MagicManager.w126 & ~MagicManager.w68;
MagicManager.w104 = MagicManager.w126 & ~MagicManager.w68;
// w141 = w76 & w60, and w60 & ~w141 reduces to w60 & ~w76, so w125 and w175 both end up holding
// the bits set in w60 but clear in w76. These pieces stay untouched until w84 is known.
MagicManager.w141 = MagicManager.w76 & MagicManager.w60;
MagicManager.w125 = MagicManager.w60 & ~MagicManager.w141;
MagicManager.w100 = MagicManager.w68 | MagicManager.w125;
// (w60 | w76) & ~w60 keeps the bits set in w76 but clear in w60: w60=0b0110 and w76=0b0011 give
// 0b0111, then 0b0001.
MagicManager.w173 = MagicManager.w60 | MagicManager.w76;
MagicManager.w173 = MagicManager.w173 & ~MagicManager.w60;
MagicManager.w138 = MagicManager.w60 | MagicManager.w138;
MagicManager.w138 = MagicManager.w151 ^ MagicManager.w138;
MagicManager.w116 = MagicManager.w138 ^ MagicManager.w116;
MagicManager.w93 = MagicManager.w116 ^ MagicManager.w93;
MagicManager.w175 = MagicManager.w138 ^ MagicManager.w175;
MagicManager.w83 = MagicManager.w175 ^ MagicManager.w83;
MagicManager.w175 = MagicManager.w60 & ~MagicManager.w76;
// wExtra takes in w61 and then feeds w99. After masking by w69 and w77 and XOR with w171, w99
// updates w92. w92 then becomes the selector for the block that follows, split against w46 and w54
// and masked by w62, w38 and w70.
MagicManager.wExtra = MagicManager.w61 ^ MagicManager.wExtra;
MagicManager.w99 = MagicManager.wExtra ^ MagicManager.w99;
MagicManager.w99 = MagicManager.w99 & ~MagicManager.w69;
MagicManager.w99 = MagicManager.w182 ^ MagicManager.w99;
MagicManager.w99 = MagicManager.w77 & MagicManager.w99;
MagicManager.w99 = MagicManager.w171 ^ MagicManager.w99;
MagicManager.w92 = MagicManager.w99 ^ MagicManager.w92;
MagicManager.w99 = MagicManager.w62 | MagicManager.w92;
// w46 & ~w92 is taken separately into w171, w182, w192, w170 and w169, and w46 & w92 into wExtra,
// w190 and w138, because each copy is then sent through a different mask and partner.
MagicManager.w171 = MagicManager.w46 & ~MagicManager.w92;
MagicManager.w182 = MagicManager.w46 & ~MagicManager.w92;
MagicManager.wExtra = MagicManager.w46 & MagicManager.w92;
MagicManager.wExtra = MagicManager.w62 & ~MagicManager.wExtra;
MagicManager.w163 = MagicManager.w92 ^ MagicManager.w163;
// w138 = w92 & ~w54, so w92 & ~w138 is w92 & w54: w92=0b1100 and w54=0b1010 give 0b0100 for w138
// and 0b1000 for w151.
MagicManager.w138 = MagicManager.w92 & ~MagicManager.w54;
MagicManager.w116 = MagicManager.w46 & MagicManager.w138;
MagicManager.w151 = MagicManager.w92 & ~MagicManager.w138;
MagicManager.w145 = MagicManager.w62 & ~MagicManager.w151;
MagicManager.w123 = MagicManager.w46 & ~MagicManager.w138;
MagicManager.w123 = MagicManager.w138 ^ MagicManager.w123;
MagicManager.w98 = MagicManager.w92 & MagicManager.w54;
MagicManager.w118 = MagicManager.w98 ^ MagicManager.w46;
MagicManager.w99 = MagicManager.w118 ^ MagicManager.w99;
MagicManager.w118 = MagicManager.w118 & MagicManager.w62;
MagicManager.w190 = MagicManager.w46 & MagicManager.w92;
MagicManager.w192 = MagicManager.w46 & ~MagicManager.w92;
MagicManager.w192 = MagicManager.w192 & MagicManager.w62;
MagicManager.w192 = MagicManager.w170 ^ MagicManager.w192;
MagicManager.w192 = MagicManager.w38 & ~MagicManager.w192;
MagicManager.w170 = MagicManager.w46 & ~MagicManager.w92;
MagicManager.w170 = MagicManager.w138 ^ MagicManager.w170;
MagicManager.w138 = MagicManager.w46 & MagicManager.w92;
MagicManager.w138 = MagicManager.w98 ^ MagicManager.w138;
MagicManager.w147 = MagicManager.w138 & MagicManager.w62;
MagicManager.w128 = MagicManager.w138 & ~MagicManager.w62;
MagicManager.w128 = MagicManager.w138 ^ MagicManager.w128;
MagicManager.w128 = MagicManager.w38 & MagicManager.w128;
MagicManager.w128 = MagicManager.w70 | MagicManager.w128;
MagicManager.w138 = MagicManager.w46 & MagicManager.w92;
MagicManager.w169 = MagicManager.w46 & ~MagicManager.w92;
MagicManager.w169 = MagicManager.w98 ^ MagicManager.w169;
MagicManager.w169 = MagicManager.w169 & MagicManager.w62;
MagicManager.w169 = MagicManager.w163 ^ MagicManager.w169;
MagicManager.w169 = MagicManager.w38 & MagicManager.w169;
MagicManager.w163 = MagicManager.w54 ^ MagicManager.w92;
MagicManager.w138 = MagicManager.w163 ^ MagicManager.w138;
MagicManager.w138 = MagicManager.w138 & ~MagicManager.w62;
MagicManager.w138 = MagicManager.w170 ^ MagicManager.w138;
MagicManager.w98 = MagicManager.w46 & ~MagicManager.w163;
MagicManager.w98 = MagicManager.w98 & MagicManager.w62;
MagicManager.w171 = MagicManager.w163 ^ MagicManager.w171;
MagicManager.w147 = MagicManager.w171 ^ MagicManager.w147;
MagicManager.w147 = MagicManager.w38 & MagicManager.w147;
MagicManager.w147 = MagicManager.w99 ^ MagicManager.w147;
MagicManager.w118 = MagicManager.w163 ^ MagicManager.w118;
MagicManager.w166 = MagicManager.w118 ^ MagicManager.w166;
MagicManager.w118 = MagicManager.w92 & ~MagicManager.w141;
MagicManager.w163 = MagicManager.w54 & ~MagicManager.w92;
MagicManager.w99 = MagicManager.w62 & ~MagicManager.w163;
MagicManager.w99 = MagicManager.w170 ^ MagicManager.w99;
MagicManager.w99 = MagicManager.w38 & MagicManager.w99;
MagicManager.w182 = MagicManager.w163 ^ MagicManager.w182;
MagicManager.w170 = MagicManager.w62 & ~MagicManager.w182;
MagicManager.w170 = MagicManager.w151 ^ MagicManager.w170;
MagicManager.w99 = MagicManager.w170 ^ MagicManager.w99;
MagicManager.w99 = MagicManager.w99 & ~MagicManager.w70;
MagicManager.w99 = MagicManager.w147 ^ MagicManager.w99;
// w81 takes in w147 ^ (x & ~w70), where x is the w170 and w99 combination. Where w70 is 1 this
// contributes w147 alone, and where it is 0 it contributes w147 ^ x.
MagicManager.w81 = MagicManager.w99 ^ MagicManager.w81;
MagicManager.w182 = MagicManager.w62 & ~MagicManager.w182;
MagicManager.w182 = MagicManager.w123 ^ MagicManager.w182;
MagicManager.w192 = MagicManager.w182 ^ MagicManager.w192;
MagicManager.w182 = MagicManager.w163 | MagicManager.w92;
MagicManager.w190 = MagicManager.w182 ^ MagicManager.w190;
// wExtra is rebuilt from w190, masked by w38, and then takes w145, OR w70, w166 and w59. It is
// then left holding this value, which is read later as a mask on w91 and in the split against the
// updated w37.
MagicManager.wExtra = MagicManager.w190 ^ MagicManager.wExtra;
MagicManager.wExtra = MagicManager.w38 & MagicManager.wExtra;
MagicManager.wExtra = MagicManager.w145 ^ MagicManager.wExtra;
MagicManager.wExtra = MagicManager.wExtra | MagicManager.w70;
MagicManager.wExtra = MagicManager.w166 ^ MagicManager.wExtra;
MagicManager.wExtra = MagicManager.wExtra ^ MagicManager.w59;
MagicManager.w116 = MagicManager.w182 ^ MagicManager.w116;
MagicManager.w98 = MagicManager.w116 ^ MagicManager.w98;
MagicManager.w169 = MagicManager.w98 ^ MagicManager.w169;
MagicManager.w169 = MagicManager.w169 & ~MagicManager.w70;
MagicManager.w169 = MagicManager.w192 ^ MagicManager.w169;
// w85 changes only now, after all its earlier uses as a mask in the w61 block. The later splits of
// w85 against w31 read this new value.
MagicManager.w85 = MagicManager.w169 ^ MagicManager.w85;
MagicManager.w169 = MagicManager.w46 & MagicManager.w163;
MagicManager.w169 = MagicManager.w163 ^ MagicManager.w169;
MagicManager.w169 = MagicManager.w38 & ~MagicManager.w169;
MagicManager.w169 = MagicManager.w138 ^ MagicManager.w169;
MagicManager.w128 = MagicManager.w169 ^ MagicManager.w128;
MagicManager.w63 = MagicManager.w128 ^ MagicManager.w63;
// The incoming w139 goes through AND-NOT w61, XOR w91, AND w69, OR w37, XOR w102 and XOR w106, and
// the result updates w86. w86 immediately clears bits in w79, and keeps in w122 only its own bits
// that are clear in w122.
MagicManager.w139 = MagicManager.w139 & ~MagicManager.w61;
MagicManager.w139 = MagicManager.w91 ^ MagicManager.w139;
MagicManager.w139 = MagicManager.w139 & MagicManager.w69;
MagicManager.w139 = MagicManager.w37 | MagicManager.w139;
MagicManager.w139 = MagicManager.w102 ^ MagicManager.w139;
MagicManager.w106 = MagicManager.w139 ^ MagicManager.w106;
MagicManager.w86 = MagicManager.w106 ^ MagicManager.w86;
MagicManager.w79 = MagicManager.w79 & ~MagicManager.w86;
MagicManager.w122 = MagicManager.w86 & ~MagicManager.w122;
MagicManager.w106 = MagicManager.w61 | MagicManager.w91;
MagicManager.w106 = MagicManager.w69 & ~MagicManager.w106;
MagicManager.w96 = MagicManager.w106 ^ MagicManager.w96;
MagicManager.w96 = MagicManager.w45 & MagicManager.w96;
MagicManager.w96 = MagicManager.w90 ^ MagicManager.w96;
// w82 is updated and folded into w172. w82 and w36 are then split into w36 | w82, w82 & ~w36, w82
// & w36, w36 ^ w82 and w36 & ~w82. Each piece is combined with w58 and then with w152 by OR or
// AND-NOT.
MagicManager.w82 = MagicManager.w96 ^ MagicManager.w82;
MagicManager.w172 = MagicManager.w82 ^ MagicManager.w172;
MagicManager.w96 = MagicManager.w36 | MagicManager.w82;
MagicManager.w90 = MagicManager.w58 | MagicManager.w96;
MagicManager.w90 = MagicManager.w152 | MagicManager.w90;
MagicManager.w96 = MagicManager.w58 | MagicManager.w96;
MagicManager.w106 = MagicManager.w82 & ~MagicManager.w36;
MagicManager.w139 = MagicManager.w106 & ~MagicManager.w58;
MagicManager.w102 = MagicManager.w106 & ~MagicManager.w152;
MagicManager.w128 = MagicManager.w106 ^ MagicManager.w58;
MagicManager.w128 = MagicManager.w128 ^ MagicManager.w152;
// w106 holds w82 & ~w36 here, so w82 & ~w106 is w82 & w36: w82=0b1100 and w36=0b1010 give 0b0100
// for w106 and 0b1000 for w169.
MagicManager.w169 = MagicManager.w82 & ~MagicManager.w106;
MagicManager.w138 = MagicManager.w152 | MagicManager.w169;
MagicManager.w138 = MagicManager.w82 ^ MagicManager.w138;
MagicManager.w163 = MagicManager.w169 ^ MagicManager.w58;
MagicManager.w163 = MagicManager.w163 & ~MagicManager.w152;
MagicManager.w163 = MagicManager.w187 ^ MagicManager.w163;
MagicManager.w96 = MagicManager.w169 ^ MagicManager.w96;
MagicManager.w96 = MagicManager.w96 & ~MagicManager.w152;
MagicManager.w96 = MagicManager.w82 ^ MagicManager.w96;
MagicManager.w169 = MagicManager.w106 & ~MagicManager.w58;
MagicManager.w187 = MagicManager.w58 | MagicManager.w106;
MagicManager.w107 = MagicManager.w187 ^ MagicManager.w107;
MagicManager.w187 = MagicManager.w82 & ~MagicManager.w58;
MagicManager.w192 = MagicManager.w82 & MagicManager.w36;
MagicManager.w98 = MagicManager.w36 ^ MagicManager.w82;
MagicManager.w116 = MagicManager.w98 & ~MagicManager.w58;
MagicManager.w116 = MagicManager.w192 ^ MagicManager.w116;
MagicManager.w191 = MagicManager.w116 ^ MagicManager.w191;
MagicManager.w116 = MagicManager.w98 & ~MagicManager.w58;
MagicManager.w116 = MagicManager.w106 ^ MagicManager.w116;
MagicManager.w187 = MagicManager.w98 ^ MagicManager.w187;
MagicManager.w187 = MagicManager.w152 | MagicManager.w187;
MagicManager.w106 = MagicManager.w36 & ~MagicManager.w82;
MagicManager.w192 = MagicManager.w58 | MagicManager.w106;
MagicManager.w192 = MagicManager.w98 ^ MagicManager.w192;
MagicManager.w187 = MagicManager.w192 ^ MagicManager.w187;
MagicManager.w192 = MagicManager.w58 | MagicManager.w106;
MagicManager.w192 = MagicManager.w36 ^ MagicManager.w192;
MagicManager.w182 = MagicManager.w152 | MagicManager.w192;
MagicManager.w102 = MagicManager.w192 ^ MagicManager.w102;
// w106 is now w36 & ~w82, so w106 | w82 is w36 | w82. w192 & ~w58 is taken three times into w166,
// because each copy is followed by a different XOR or OR.
MagicManager.w192 = MagicManager.w106 | MagicManager.w82;
MagicManager.w166 = MagicManager.w192 & ~MagicManager.w58;
MagicManager.w160 = MagicManager.w166 ^ MagicManager.w160;
MagicManager.w90 = MagicManager.w166 ^ MagicManager.w90;
MagicManager.w166 = MagicManager.w192 & ~MagicManager.w58;
MagicManager.w166 = MagicManager.w82 ^ MagicManager.w166;
MagicManager.w182 = MagicManager.w166 ^ MagicManager.w182;
MagicManager.w166 = MagicManager.w192 & ~MagicManager.w58;
MagicManager.w166 = MagicManager.w98 ^ MagicManager.w166;
MagicManager.w166 = MagicManager.w152 | MagicManager.w166;
MagicManager.w169 = MagicManager.w192 ^ MagicManager.w169;
MagicManager.w166 = MagicManager.w169 ^ MagicManager.w166;
MagicManager.w169 = MagicManager.w106 & ~MagicManager.w58;
MagicManager.w169 = MagicManager.w98 ^ MagicManager.w169;
MagicManager.w169 = MagicManager.w152 | MagicManager.w169;
MagicManager.w169 = MagicManager.w172 ^ MagicManager.w169;
MagicManager.w139 = MagicManager.w106 ^ MagicManager.w139;
MagicManager.w139 = MagicManager.w139 ^ MagicManager.w152;
// A separate block starts from words not yet written in this pass. w32 and w56 are narrowed by
// AND-NOT against w48, w64 and each other, folded into w111, ORed with w94 and XORed with w134,
// and the result updates w43.
MagicManager.w32 = MagicManager.w48 & ~MagicManager.w32;
MagicManager.w56 = MagicManager.w32 & ~MagicManager.w56;
MagicManager.w56 = MagicManager.w64 & ~MagicManager.w56;
MagicManager.w111 = MagicManager.w56 ^ MagicManager.w111;
MagicManager.w111 = MagicManager.w111 | MagicManager.w94;
MagicManager.w111 = MagicManager.w134 ^ MagicManager.w111;
MagicManager.w43 = MagicManager.w111 ^ MagicManager.w43;
// w43 is split against w132, w35, w143, w176, w51, w135 and w159 by AND and AND-NOT. Each piece is
// then gated by w67 or w59 and paired with a partner. w143 ^ (w43 & ~w143) in the w64 chain equals
// w143 | w43.
MagicManager.w111 = MagicManager.w43 & ~MagicManager.w132;
MagicManager.w111 = MagicManager.w111 & ~MagicManager.w67;
MagicManager.w134 = MagicManager.w43 & MagicManager.w35;
MagicManager.w134 = MagicManager.w51 ^ MagicManager.w134;
MagicManager.w56 = MagicManager.w35 ^ MagicManager.w43;
MagicManager.w64 = MagicManager.w43 & ~MagicManager.w143;
MagicManager.w64 = MagicManager.w143 ^ MagicManager.w64;
MagicManager.w64 = MagicManager.w64 | MagicManager.w67;
MagicManager.w32 = MagicManager.w43 & MagicManager.w35;
MagicManager.w32 = MagicManager.w101 ^ MagicManager.w32;
MagicManager.w101 = MagicManager.w43 & ~MagicManager.w176;
MagicManager.w101 = MagicManager.w143 ^ MagicManager.w101;
MagicManager.w48 = MagicManager.w101 | MagicManager.w67;
MagicManager.w48 = MagicManager.w56 ^ MagicManager.w48;
MagicManager.w101 = MagicManager.w101 | MagicManager.w67;
MagicManager.w101 = MagicManager.w32 ^ MagicManager.w101;
MagicManager.w101 = MagicManager.w59 | MagicManager.w101;
MagicManager.w32 = MagicManager.w43 & ~MagicManager.w51;
MagicManager.w32 = MagicManager.w129 ^ MagicManager.w32;
MagicManager.w64 = MagicManager.w32 ^ MagicManager.w64;
MagicManager.w135 = MagicManager.w43 & MagicManager.w135;
MagicManager.w135 = MagicManager.w67 | MagicManager.w135;
MagicManager.w32 = MagicManager.w43 & ~MagicManager.w35;
MagicManager.w32 = MagicManager.w176 ^ MagicManager.w32;
MagicManager.w135 = MagicManager.w32 ^ MagicManager.w135;
MagicManager.w101 = MagicManager.w135 ^ MagicManager.w101;
MagicManager.w159 = MagicManager.w43 & ~MagicManager.w159;
MagicManager.w159 = MagicManager.w132 ^ MagicManager.w159;
MagicManager.w111 = MagicManager.w159 ^ MagicManager.w111;
MagicManager.w159 = MagicManager.w43 & ~MagicManager.w176;
MagicManager.w159 = MagicManager.w159 & ~MagicManager.w67;
MagicManager.w159 = MagicManager.w134 ^ MagicManager.w159;
MagicManager.w159 = MagicManager.w159 & ~MagicManager.w59;
MagicManager.w159 = MagicManager.w48 ^ MagicManager.w159;
MagicManager.w176 = MagicManager.w43 & MagicManager.w176;
MagicManager.w176 = MagicManager.w143 ^ MagicManager.w176;
MagicManager.w108 = MagicManager.w176 ^ MagicManager.w108;
MagicManager.w108 = MagicManager.w59 | MagicManager.w108;
MagicManager.w108 = MagicManager.w64 ^ MagicManager.w108;
// w108 and w101 from the w43 block are joined through w89, using its incoming value, and the
// result updates w94. w94 becomes the selector for the block that follows, against w62, w70, w86
// and w78.
MagicManager.w64 = MagicManager.w89 & ~MagicManager.w108;
MagicManager.w64 = MagicManager.w101 ^ MagicManager.w64;
MagicManager.w94 = MagicManager.w64 ^ MagicManager.w94;
MagicManager.w64 = MagicManager.w62 & ~MagicManager.w94;
MagicManager.w143 = MagicManager.w70 & ~MagicManager.w64;
MagicManager.w48 = MagicManager.w64 ^ MagicManager.w70;
MagicManager.w48 = MagicManager.w48 & ~MagicManager.w86;
MagicManager.w134 = MagicManager.w70 & MagicManager.w64;
MagicManager.w134 = MagicManager.w134 & ~MagicManager.w86;
MagicManager.w134 = MagicManager.w64 ^ MagicManager.w134;
// w64 is w62 & ~w94, so w62 & ~w64 is w62 & w94: w62=0b1100 and w94=0b1010 give 0b0100 and 0b1000.
MagicManager.w132 = MagicManager.w62 & ~MagicManager.w64;
MagicManager.w135 = MagicManager.w70 & ~MagicManager.w132;
MagicManager.w135 = MagicManager.w132 ^ MagicManager.w135;
MagicManager.w132 = MagicManager.w70 & ~MagicManager.w132;
MagicManager.w132 = MagicManager.w86 | MagicManager.w132;
MagicManager.w32 = MagicManager.w70 & ~MagicManager.w64;
MagicManager.w129 = MagicManager.w94 ^ MagicManager.w62;
MagicManager.w56 = MagicManager.w70 & MagicManager.w129;
MagicManager.w56 = MagicManager.w64 ^ MagicManager.w56;
MagicManager.w172 = MagicManager.w70 & MagicManager.w129;
MagicManager.w98 = MagicManager.w129 ^ MagicManager.w70;
MagicManager.w98 = MagicManager.w98 & ~MagicManager.w86;
MagicManager.w143 = MagicManager.w129 ^ MagicManager.w143;
MagicManager.w132 = MagicManager.w143 ^ MagicManager.w132;
MagicManager.w129 = MagicManager.w70 & ~MagicManager.w129;
MagicManager.w129 = MagicManager.w64 ^ MagicManager.w129;
MagicManager.w79 = MagicManager.w129 ^ MagicManager.w79;
MagicManager.w79 = MagicManager.w78 & ~MagicManager.w79;
// w94 & w62 is recomputed into w129 instead of being taken from w132, because w132 has since been
// changed through w70 and w86.
MagicManager.w129 = MagicManager.w94 & MagicManager.w62;
MagicManager.w129 = MagicManager.w70 & MagicManager.w129;
MagicManager.w129 = MagicManager.w62 ^ MagicManager.w129;
MagicManager.w129 = MagicManager.w86 | MagicManager.w129;
MagicManager.w64 = MagicManager.w70 & ~MagicManager.w94;
MagicManager.w129 = MagicManager.w64 ^ MagicManager.w129;
// Results of the w40 block are finished here by masking with w94: w154 and w142 take w94 & ~x, and
// w194 takes x & ~w94. Each then XORs a partner and updates w43, w61 or w57 in turn.
MagicManager.w154 = MagicManager.w94 & ~MagicManager.w154;
MagicManager.w154 = MagicManager.w95 ^ MagicManager.w154;
MagicManager.w43 = MagicManager.w154 ^ MagicManager.w43;
MagicManager.w194 = MagicManager.w194 & ~MagicManager.w94;
MagicManager.w194 = MagicManager.w117 ^ MagicManager.w194;
// w61 changes only here, so every earlier statement used its value from before this update. The
// splits of w91 against w61 and the later combinations with w53 and w45 read this new value.
MagicManager.w61 = MagicManager.w194 ^ MagicManager.w61;
MagicManager.w194 = MagicManager.w94 | MagicManager.w62;
MagicManager.w149 = MagicManager.w194 ^ MagicManager.w149;
MagicManager.w154 = MagicManager.w86 & ~MagicManager.w149;
MagicManager.w154 = MagicManager.w135 ^ MagicManager.w154;
MagicManager.w154 = MagicManager.w78 & ~MagicManager.w154;
MagicManager.w149 = MagicManager.w86 | MagicManager.w149;
MagicManager.w95 = MagicManager.w86 & ~MagicManager.w194;
MagicManager.w95 = MagicManager.w143 ^ MagicManager.w95;
MagicManager.w95 = MagicManager.w78 & MagicManager.w95;
MagicManager.w143 = MagicManager.w70 & MagicManager.w94;
MagicManager.w142 = MagicManager.w94 & ~MagicManager.w142;
MagicManager.w142 = MagicManager.w117 ^ MagicManager.w142;
MagicManager.w57 = MagicManager.w142 ^ MagicManager.w57;
MagicManager.w142 = MagicManager.w81 & MagicManager.w57;
// With the updated w65 and w57, the pieces w65 ^ w57, w65 & w57, w65 & ~w57, w57 | (w65 & ~w57),
// w57 & ~w65 and w57 | w65 are saved for later statements. w57 | (w65 & ~w57) has the same bits as
// w57 | w65: w57=0b1100 and w65=0b1010 give 0b1110 both ways.
MagicManager.w117 = MagicManager.w65 ^ MagicManager.w57;
MagicManager.w64 = MagicManager.w65 & MagicManager.w57;
MagicManager.w192 = MagicManager.w65 & ~MagicManager.w57;
MagicManager.w145 = MagicManager.w57 | MagicManager.w192;
MagicManager.w190 = MagicManager.w57 & ~MagicManager.w65;
MagicManager.w123 = MagicManager.w57 | MagicManager.w65;
MagicManager.w99 = MagicManager.w70 & ~MagicManager.w94;
MagicManager.w99 = MagicManager.w94 ^ MagicManager.w99;
MagicManager.w147 = MagicManager.w99 & ~MagicManager.w86;
MagicManager.w188 = MagicManager.w94 & MagicManager.w188;
MagicManager.w188 = MagicManager.w49 ^ MagicManager.w188;
MagicManager.w71 = MagicManager.w188 ^ MagicManager.w71;
// The incoming w153 takes in w94 and is passed into w122 and w98. w122 is then rebuilt as w94 &
// ~w62 and reused several times, with w70, w86 and w78 as masks.
MagicManager.w153 = MagicManager.w94 ^ MagicManager.w153;
MagicManager.w122 = MagicManager.w153 ^ MagicManager.w122;
MagicManager.w98 = MagicManager.w153 ^ MagicManager.w98;
MagicManager.w98 = MagicManager.w78 & MagicManager.w98;
MagicManager.w98 = MagicManager.w122 ^ MagicManager.w98;
MagicManager.w122 = MagicManager.w94 & ~MagicManager.w62;
MagicManager.w172 = MagicManager.w122 ^ MagicManager.w172;
MagicManager.w48 = MagicManager.w172 ^ MagicManager.w48;
MagicManager.w79 = MagicManager.w48 ^ MagicManager.w79;
MagicManager.w155 = MagicManager.w122 ^ MagicManager.w155;
MagicManager.w155 = MagicManager.w155 & ~MagicManager.w86;
MagicManager.w155 = MagicManager.w56 ^ MagicManager.w155;
MagicManager.w155 = MagicManager.w78 & MagicManager.w155;
MagicManager.w155 = MagicManager.w134 ^ MagicManager.w155;
// w120, which this pass only reads, gates the last step of w155, w154, w147 and w149 by OR or
// AND-NOT. Their results then update w39, w91 and w41, while w154 takes in w89 and keeps the
// result.
MagicManager.w155 = MagicManager.w120 | MagicManager.w155;
MagicManager.w143 = MagicManager.w122 ^ MagicManager.w143;
MagicManager.w143 = MagicManager.w78 & ~MagicManager.w143;
MagicManager.w143 = MagicManager.w132 ^ MagicManager.w143;
MagicManager.w155 = MagicManager.w143 ^ MagicManager.w155;
MagicManager.w39 = MagicManager.w155 ^ MagicManager.w39;
MagicManager.w155 = MagicManager.w70 & MagicManager.w122;
MagicManager.w155 = MagicManager.w122 ^ MagicManager.w155;
MagicManager.w155 = MagicManager.w155 & ~MagicManager.w86;
MagicManager.w155 = MagicManager.w194 ^ MagicManager.w155;
MagicManager.w154 = MagicManager.w155 ^ MagicManager.w154;
MagicManager.w154 = MagicManager.w154 & ~MagicManager.w120;
MagicManager.w154 = MagicManager.w79 ^ MagicManager.w154;
MagicManager.w154 = MagicManager.w154 ^ MagicManager.w89;
MagicManager.w32 = MagicManager.w122 ^ MagicManager.w32;
MagicManager.w147 = MagicManager.w32 ^ MagicManager.w147;
MagicManager.w95 = MagicManager.w147 ^ MagicManager.w95;
MagicManager.w122 = MagicManager.w62 | MagicManager.w122;
MagicManager.w147 = MagicManager.w122 ^ MagicManager.w70;
MagicManager.w147 = MagicManager.w147 & ~MagicManager.w86;
MagicManager.w147 = MagicManager.w99 ^ MagicManager.w147;
MagicManager.w147 = MagicManager.w78 & ~MagicManager.w147;
MagicManager.w147 = MagicManager.w129 ^ MagicManager.w147;
MagicManager.w147 = MagicManager.w120 | MagicManager.w147;
MagicManager.w147 = MagicManager.w98 ^ MagicManager.w147;
MagicManager.w91 = MagicManager.w147 ^ MagicManager.w91;
// w91 ^ (w61 | w91) is w61 & ~w91: w61=0b1100 and w91=0b1010 give 0b1110, then 0b0100. w91 & ~w61
// is taken into w98, w99 and w79, and w61 | w91 into w147 and w32. w99 and w79 later take in
// values derived from w53.
MagicManager.w147 = MagicManager.w61 | MagicManager.w91;
MagicManager.w147 = MagicManager.w91 ^ MagicManager.w147;
MagicManager.w98 = MagicManager.w91 & ~MagicManager.w61;
MagicManager.w129 = MagicManager.w91 & ~MagicManager.wExtra;
MagicManager.w99 = MagicManager.w91 & ~MagicManager.w61;
MagicManager.w32 = MagicManager.w61 | MagicManager.w91;
MagicManager.w79 = MagicManager.w91 & ~MagicManager.w61;
MagicManager.w122 = MagicManager.w70 & MagicManager.w122;
MagicManager.w122 = MagicManager.w194 ^ MagicManager.w122;
MagicManager.w149 = MagicManager.w122 ^ MagicManager.w149;
MagicManager.w149 = MagicManager.w78 & MagicManager.w149;
MagicManager.w122 = MagicManager.w86 | MagicManager.w122;
MagicManager.w122 = MagicManager.w135 ^ MagicManager.w122;
MagicManager.w149 = MagicManager.w122 ^ MagicManager.w149;
MagicManager.w149 = MagicManager.w149 & ~MagicManager.w120;
MagicManager.w149 = MagicManager.w95 ^ MagicManager.w149;
MagicManager.w41 = MagicManager.w149 ^ MagicManager.w41;
// w108 from the w43 block is masked by ~w89, XORed with w101, and updates w84. w84 then drives the
// next block with w60, w76 and w68, and w68 is only read in this pass.
MagicManager.w108 = MagicManager.w108 & ~MagicManager.w89;
MagicManager.w108 = MagicManager.w101 ^ MagicManager.w108;
MagicManager.w84 = MagicManager.w108 ^ MagicManager.w84;
MagicManager.w108 = MagicManager.w60 ^ MagicManager.w84;
MagicManager.w108 = MagicManager.w108 & ~MagicManager.w68;
// The pieces of w60 and w76 saved earlier are now ANDed with w84. At this point w141 is w76 & w60,
// w175 and w125 are w60 & ~w76, w126 is w76 & ~w60, and w109 is w76 ^ w60. So, for example, w84 &
// w141 keeps only the bits set in all three words.
MagicManager.w101 = MagicManager.w84 & MagicManager.w141;
MagicManager.w101 = MagicManager.w101 & ~MagicManager.w68;
MagicManager.w149 = MagicManager.w84 & MagicManager.w175;
MagicManager.w149 = MagicManager.w109 ^ MagicManager.w149;
MagicManager.w149 = MagicManager.w149 & ~MagicManager.w68;
MagicManager.w95 = MagicManager.w84 & MagicManager.w109;
MagicManager.w95 = MagicManager.w109 ^ MagicManager.w95;
MagicManager.w122 = MagicManager.w84 & ~MagicManager.w60;
MagicManager.w122 = MagicManager.w122 & MagicManager.w68;
MagicManager.w135 = MagicManager.w84 & ~MagicManager.w76;
MagicManager.w144 = MagicManager.w135 ^ MagicManager.w144;
MagicManager.w144 = MagicManager.w92 & MagicManager.w144;
MagicManager.w135 = MagicManager.w84 & ~MagicManager.w76;
MagicManager.w135 = MagicManager.w125 ^ MagicManager.w135;
MagicManager.w149 = MagicManager.w135 ^ MagicManager.w149;
MagicManager.w144 = MagicManager.w149 ^ MagicManager.w144;
MagicManager.w144 = MagicManager.w144 | MagicManager.w38;
MagicManager.w149 = MagicManager.w126 ^ MagicManager.w84;
MagicManager.w149 = MagicManager.w149 ^ MagicManager.w68;
MagicManager.w135 = MagicManager.w84 & ~MagicManager.w60;
MagicManager.w135 = MagicManager.w60 ^ MagicManager.w135;
MagicManager.w194 = MagicManager.w135 & ~MagicManager.w68;
MagicManager.w194 = MagicManager.w109 ^ MagicManager.w194;
MagicManager.w135 = MagicManager.w68 | MagicManager.w135;
MagicManager.w135 = MagicManager.w84 ^ MagicManager.w135;
MagicManager.w135 = MagicManager.w92 & MagicManager.w135;
MagicManager.w135 = MagicManager.w194 ^ MagicManager.w135;
MagicManager.w144 = MagicManager.w135 ^ MagicManager.w144;
// w33 takes in the finished value, which already includes w38 through OR. w33 & ~w179 is taken
// three times, into w144, w135 and w155, and w33 ^ (w33 & ~w179) then leaves w33 & w179 in w155.
// w33 is also split against w190, w117 and w192.
MagicManager.w33 = MagicManager.w144 ^ MagicManager.w33;
MagicManager.w144 = MagicManager.w33 & ~MagicManager.w179;
MagicManager.w135 = MagicManager.w33 & ~MagicManager.w179;
MagicManager.w194 = MagicManager.w192 & MagicManager.w33;
MagicManager.w194 = MagicManager.w41 | MagicManager.w194;
MagicManager.w155 = MagicManager.w33 & ~MagicManager.w179;
MagicManager.w155 = MagicManager.w33 ^ MagicManager.w155;
MagicManager.w143 = MagicManager.w117 & ~MagicManager.w33;
MagicManager.w132 = MagicManager.w33 & ~MagicManager.w190;
MagicManager.w132 = MagicManager.w132 & ~MagicManager.w41;
MagicManager.w134 = MagicManager.w84 & ~MagicManager.w60;
MagicManager.w134 = MagicManager.w141 ^ MagicManager.w134;
MagicManager.w104 = MagicManager.w134 ^ MagicManager.w104;
MagicManager.w104 = MagicManager.w92 & MagicManager.w104;
MagicManager.w134 = MagicManager.w84 & MagicManager.w141;
MagicManager.w134 = MagicManager.w109 ^ MagicManager.w134;
MagicManager.w56 = MagicManager.w84 & MagicManager.w76;
MagicManager.w122 = MagicManager.w56 ^ MagicManager.w122;
MagicManager.w122 = MagicManager.w92 & MagicManager.w122;
MagicManager.w122 = MagicManager.w101 ^ MagicManager.w122;
MagicManager.w122 = MagicManager.w38 | MagicManager.w122;
MagicManager.w56 = MagicManager.w68 | MagicManager.w56;
MagicManager.w56 = MagicManager.w95 ^ MagicManager.w56;
MagicManager.w104 = MagicManager.w56 ^ MagicManager.w104;
MagicManager.w126 = MagicManager.w84 & MagicManager.w126;
MagicManager.w126 = MagicManager.w60 ^ MagicManager.w126;
MagicManager.w100 = MagicManager.w126 ^ MagicManager.w100;
MagicManager.w100 = MagicManager.w92 & ~MagicManager.w100;
MagicManager.w175 = MagicManager.w175 ^ MagicManager.w84;
MagicManager.w126 = MagicManager.w84 & ~MagicManager.w141;
MagicManager.w126 = MagicManager.w173 ^ MagicManager.w126;
MagicManager.w126 = MagicManager.w68 & ~MagicManager.w126;
MagicManager.w126 = MagicManager.w134 ^ MagicManager.w126;
MagicManager.w118 = MagicManager.w126 ^ MagicManager.w118;
MagicManager.w122 = MagicManager.w118 ^ MagicManager.w122;
MagicManager.w35 = MagicManager.w122 ^ MagicManager.w35;
// w35 is split against w57 and w81. w173 = w35 & ~w57, and w35 & ~w173 leaves w35 & w57:
// w35=0b1100 and w57=0b1010 give 0b0100 and 0b1000. w81 & w173 is copied into w48, w172, w153 and
// w188 so that each copy can take a different partner.
MagicManager.w122 = MagicManager.w43 & MagicManager.w35;
MagicManager.w118 = MagicManager.w35 & MagicManager.w57;
MagicManager.w126 = MagicManager.w81 & MagicManager.w118;
MagicManager.w142 = MagicManager.w118 ^ MagicManager.w142;
MagicManager.w173 = MagicManager.w35 & ~MagicManager.w57;
MagicManager.w56 = MagicManager.w35 & ~MagicManager.w173;
MagicManager.w95 = MagicManager.w81 & ~MagicManager.w56;
MagicManager.w101 = MagicManager.w81 & ~MagicManager.w173;
MagicManager.w48 = MagicManager.w81 & MagicManager.w173;
MagicManager.w172 = MagicManager.w81 & MagicManager.w173;
MagicManager.w153 = MagicManager.w81 & MagicManager.w173;
MagicManager.w153 = MagicManager.w57 ^ MagicManager.w153;
MagicManager.w126 = MagicManager.w173 ^ MagicManager.w126;
MagicManager.w188 = MagicManager.w81 & MagicManager.w173;
MagicManager.w173 = MagicManager.w81 & ~MagicManager.w173;
MagicManager.w173 = MagicManager.w57 ^ MagicManager.w173;
MagicManager.w49 = MagicManager.w81 & ~MagicManager.w35;
MagicManager.w49 = MagicManager.w35 ^ MagicManager.w49;
MagicManager.w170 = MagicManager.w57 ^ MagicManager.w35;
MagicManager.w101 = MagicManager.w170 ^ MagicManager.w101;
MagicManager.w151 = MagicManager.w81 & ~MagicManager.w170;
MagicManager.w151 = MagicManager.w118 ^ MagicManager.w151;
MagicManager.w118 = MagicManager.w81 & MagicManager.w170;
MagicManager.w118 = MagicManager.w56 ^ MagicManager.w118;
MagicManager.w56 = MagicManager.w57 | MagicManager.w35;
MagicManager.w188 = MagicManager.w56 ^ MagicManager.w188;
MagicManager.w95 = MagicManager.w56 ^ MagicManager.w95;
MagicManager.w171 = MagicManager.w81 & ~MagicManager.w35;
MagicManager.w171 = MagicManager.w170 ^ MagicManager.w171;
MagicManager.w110 = MagicManager.w81 & ~MagicManager.w35;
MagicManager.w110 = MagicManager.w56 ^ MagicManager.w110;
MagicManager.w56 = MagicManager.w57 & ~MagicManager.w35;
MagicManager.w177 = MagicManager.w81 & MagicManager.w56;
MagicManager.w172 = MagicManager.w56 ^ MagicManager.w172;
MagicManager.w167 = MagicManager.w56 | MagicManager.w35;
MagicManager.w158 = MagicManager.w81 & MagicManager.w167;
MagicManager.w158 = MagicManager.w170 ^ MagicManager.w158;
MagicManager.w161 = MagicManager.w81 & MagicManager.w167;
MagicManager.w161 = MagicManager.w57 ^ MagicManager.w161;
// w125 is still w60 & ~w76 here. After the last combinations, w47 is updated and split against
// w63. w63 ^ (w47 & ~w63) equals w63 | w47, w47 & ~w63 is also kept on its own in w104, and w63 ^
// w47 and w47 & w63 are kept too.
MagicManager.w184 = MagicManager.w84 & ~MagicManager.w125;
MagicManager.w184 = MagicManager.w109 ^ MagicManager.w184;
MagicManager.w184 = MagicManager.w68 | MagicManager.w184;
MagicManager.w184 = MagicManager.w134 ^ MagicManager.w184;
MagicManager.w100 = MagicManager.w184 ^ MagicManager.w100;
MagicManager.w100 = MagicManager.w100 & ~MagicManager.w38;
MagicManager.w100 = MagicManager.w104 ^ MagicManager.w100;
MagicManager.w47 = MagicManager.w100 ^ MagicManager.w47;
MagicManager.w100 = MagicManager.w47 & ~MagicManager.w63;
MagicManager.w100 = MagicManager.w63 ^ MagicManager.w100;
MagicManager.w104 = MagicManager.w47 & ~MagicManager.w63;
MagicManager.w184 = MagicManager.w63 ^ MagicManager.w47;
MagicManager.w134 = MagicManager.w47 & MagicManager.w63;
MagicManager.w125 = MagicManager.w84 & ~MagicManager.w125;
MagicManager.w125 = MagicManager.w141 ^ MagicManager.w125;
MagicManager.w108 = MagicManager.w125 ^ MagicManager.w108;
MagicManager.w125 = MagicManager.w92 & ~MagicManager.w108;
MagicManager.w125 = MagicManager.w149 ^ MagicManager.w125;
MagicManager.w108 = MagicManager.w92 & MagicManager.w108;
MagicManager.w149 = MagicManager.w76 ^ MagicManager.w84;
MagicManager.w149 = MagicManager.w149 & ~MagicManager.w68;
MagicManager.w149 = MagicManager.w175 ^ MagicManager.w149;
MagicManager.w108 = MagicManager.w149 ^ MagicManager.w108;
MagicManager.w108 = MagicManager.w108 & ~MagicManager.w38;
MagicManager.w108 = MagicManager.w125 ^ MagicManager.w108;
MagicManager.w53 = MagicManager.w108 ^ MagicManager.w53;
// With w53 and w91 final, their pieces w91 | w53, w53 & w91, w53 ^ w91 and w53 & ~w91 are combined
// with w61 by OR or AND-NOT. (w91 | w53) & ~w91 is w53 & ~w91. w53 & ~w91 & ~w61 is formed into
// w87, w150 and w108; w87 and w108 then take different XOR partners.
MagicManager.w108 = MagicManager.w91 | MagicManager.w53;
MagicManager.w79 = MagicManager.w108 ^ MagicManager.w79;
MagicManager.w125 = MagicManager.w108 & ~MagicManager.w91;
MagicManager.w125 = MagicManager.w61 | MagicManager.w125;
MagicManager.w149 = MagicManager.w53 & MagicManager.w91;
MagicManager.w175 = MagicManager.w61 | MagicManager.w149;
MagicManager.w175 = MagicManager.w108 ^ MagicManager.w175;
MagicManager.w141 = MagicManager.w61 | MagicManager.w149;
MagicManager.w109 = MagicManager.w91 & ~MagicManager.w149;
MagicManager.w162 = MagicManager.w109 ^ MagicManager.w61;
MagicManager.w99 = MagicManager.w53 ^ MagicManager.w99;
MagicManager.w113 = MagicManager.w53 ^ MagicManager.w91;
MagicManager.w112 = MagicManager.w61 | MagicManager.w113;
MagicManager.w112 = MagicManager.w149 ^ MagicManager.w112;
MagicManager.w133 = MagicManager.w113 & ~MagicManager.w61;
MagicManager.w133 = MagicManager.w108 ^ MagicManager.w133;
MagicManager.w108 = MagicManager.w53 & ~MagicManager.w91;
MagicManager.w141 = MagicManager.w108 ^ MagicManager.w141;
MagicManager.w87 = MagicManager.w108 & ~MagicManager.w61;
MagicManager.w87 = MagicManager.w91 ^ MagicManager.w87;
MagicManager.w150 = MagicManager.w108 & ~MagicManager.w61;
MagicManager.w108 = MagicManager.w108 & ~MagicManager.w61;
MagicManager.w108 = MagicManager.w113 ^ MagicManager.w108;
// w119 takes in w176, is ORed with w59 and XORed with w111. Then (w89 & ~w119) ^ w159 updates w80.
// w80 then combines, by OR or AND-NOT, with pieces left by the w127 block before w164 gates them.
MagicManager.w119 = MagicManager.w176 ^ MagicManager.w119;
MagicManager.w119 = MagicManager.w59 | MagicManager.w119;
MagicManager.w119 = MagicManager.w111 ^ MagicManager.w119;
MagicManager.w111 = MagicManager.w89 & ~MagicManager.w119;
MagicManager.w111 = MagicManager.w159 ^ MagicManager.w111;
MagicManager.w80 = MagicManager.w111 ^ MagicManager.w80;
MagicManager.w168 = MagicManager.w80 | MagicManager.w168;
MagicManager.w168 = MagicManager.w130 ^ MagicManager.w168;
MagicManager.w168 = MagicManager.w164 | MagicManager.w168;
MagicManager.w103 = MagicManager.w80 | MagicManager.w103;
MagicManager.w103 = MagicManager.w157 ^ MagicManager.w103;
MagicManager.w180 = MagicManager.w80 | MagicManager.w180;
MagicManager.w180 = MagicManager.w97 ^ MagicManager.w180;
MagicManager.w180 = MagicManager.w180 & ~MagicManager.w164;
MagicManager.w174 = MagicManager.w174 & ~MagicManager.w80;
MagicManager.w174 = MagicManager.w131 ^ MagicManager.w174;
MagicManager.w105 = MagicManager.w80 | MagicManager.w105;
MagicManager.w105 = MagicManager.w137 ^ MagicManager.w105;
MagicManager.w105 = MagicManager.w164 | MagicManager.w105;
MagicManager.w105 = MagicManager.w174 ^ MagicManager.w105;
MagicManager.w45 = MagicManager.w105 ^ MagicManager.w45;
MagicManager.w105 = MagicManager.w45 | MagicManager.w61;
MagicManager.w174 = MagicManager.w32 & ~MagicManager.w45;
MagicManager.w185 = MagicManager.w80 | MagicManager.w185;
MagicManager.w185 = MagicManager.w193 ^ MagicManager.w185;
MagicManager.w168 = MagicManager.w185 ^ MagicManager.w168;
// w31 is updated from the w80 chain, and w85 is split against it. w85 & ~w31 is copied into w185,
// w193, w97, w157 and w130, and w85 & w31 into w137 and w131. The w63 and w47 pieces are masked by
// the new w31.
MagicManager.w31 = MagicManager.w168 ^ MagicManager.w31;
MagicManager.w168 = MagicManager.w63 & ~MagicManager.w31;
MagicManager.w168 = MagicManager.w39 & ~MagicManager.w168;
MagicManager.w185 = MagicManager.w85 & ~MagicManager.w31;
MagicManager.w193 = MagicManager.w85 & ~MagicManager.w31;
MagicManager.w137 = MagicManager.w85 & MagicManager.w31;
MagicManager.w131 = MagicManager.w85 & MagicManager.w31;
MagicManager.w131 = MagicManager.w61 & ~MagicManager.w131;
MagicManager.w97 = MagicManager.w85 & ~MagicManager.w31;
MagicManager.w104 = MagicManager.w31 & MagicManager.w104;
MagicManager.w184 = MagicManager.w184 & ~MagicManager.w31;
MagicManager.w157 = MagicManager.w85 & ~MagicManager.w31;
MagicManager.w157 = MagicManager.w157 & MagicManager.w61;
MagicManager.w130 = MagicManager.w85 & ~MagicManager.w31;
// The incoming w44 is cleared where w80 is set, XORed with w183, ORed with w164 and XORed with
// w103, and the result updates w67. Alongside, w181 and w180 are finished the same way and update
// w136.
MagicManager.w44 = MagicManager.w44 & ~MagicManager.w80;
MagicManager.w44 = MagicManager.w183 ^ MagicManager.w44;
MagicManager.w44 = MagicManager.w164 | MagicManager.w44;
MagicManager.w44 = MagicManager.w103 ^ MagicManager.w44;
MagicManager.w67 = MagicManager.w44 ^ MagicManager.w67;
MagicManager.w181 = MagicManager.w181 & ~MagicManager.w80;
MagicManager.w181 = MagicManager.w156 ^ MagicManager.w181;
MagicManager.w180 = MagicManager.w181 ^ MagicManager.w180;
MagicManager.w136 = MagicManager.w180 ^ MagicManager.w136;
// w136 is split against the w65 and w57 pieces saved earlier, and each result is combined with w33
// and w41. With w136=0b1110, w57=0b1100, w65=0b1010 and w33=0b0010, w190 is 0b0100, w136 & w190 is
// 0b0100, and the AND-NOT with w33 leaves 0b0100.
MagicManager.w180 = MagicManager.w136 & MagicManager.w190;
MagicManager.w180 = MagicManager.w180 & ~MagicManager.w33;
MagicManager.w181 = MagicManager.w190 ^ MagicManager.w136;
MagicManager.w181 = MagicManager.w33 | MagicManager.w181;
// w64 holds w65 & w57 here, so (w136 & w65) ^ w64 equals w65 & (w136 ^ w57). In the same way, w65
// ^ (w136 & w65) further down equals w65 & ~w136.
MagicManager.w156 = MagicManager.w136 & MagicManager.w65;
MagicManager.w156 = MagicManager.w64 ^ MagicManager.w156;
MagicManager.w64 = MagicManager.w156 & ~MagicManager.w33;
MagicManager.w44 = MagicManager.w136 & MagicManager.w145;
MagicManager.w44 = MagicManager.w33 | MagicManager.w44;
MagicManager.w103 = MagicManager.w136 & ~MagicManager.w123;
MagicManager.w103 = MagicManager.w117 ^ MagicManager.w103;
MagicManager.w143 = MagicManager.w103 ^ MagicManager.w143;
MagicManager.w143 = MagicManager.w143 & ~MagicManager.w41;
MagicManager.w143 = MagicManager.w180 ^ MagicManager.w143;
MagicManager.w180 = MagicManager.w136 & ~MagicManager.w65;
MagicManager.w180 = MagicManager.w117 ^ MagicManager.w180;
MagicManager.w44 = MagicManager.w180 ^ MagicManager.w44;
MagicManager.w180 = MagicManager.w136 & MagicManager.w65;
MagicManager.w180 = MagicManager.w65 ^ MagicManager.w180;
MagicManager.w180 = MagicManager.w33 | MagicManager.w180;
MagicManager.w192 = MagicManager.w136 & MagicManager.w192;
MagicManager.w181 = MagicManager.w192 ^ MagicManager.w181;
MagicManager.w181 = MagicManager.w181 | MagicManager.w41;
MagicManager.w192 = MagicManager.w136 & MagicManager.w65;
MagicManager.w192 = MagicManager.w190 ^ MagicManager.w192;
MagicManager.w192 = MagicManager.w192 & ~MagicManager.w33;
MagicManager.w192 = MagicManager.w156 ^ MagicManager.w192;
MagicManager.w192 = MagicManager.w192 & ~MagicManager.w41;
MagicManager.w192 = MagicManager.w44 ^ MagicManager.w192;
MagicManager.w44 = MagicManager.w33 | MagicManager.w136;
MagicManager.w44 = MagicManager.w41 & MagicManager.w44;
MagicManager.w156 = MagicManager.w136 & ~MagicManager.w117;
MagicManager.w156 = MagicManager.w65 ^ MagicManager.w156;
MagicManager.w183 = MagicManager.w33 | MagicManager.w156;
MagicManager.w111 = MagicManager.w136 & ~MagicManager.w65;
MagicManager.w111 = MagicManager.w33 | MagicManager.w111;
MagicManager.w111 = MagicManager.w156 ^ MagicManager.w111;
MagicManager.w123 = MagicManager.w136 & ~MagicManager.w123;
MagicManager.w123 = MagicManager.w190 ^ MagicManager.w123;
MagicManager.w156 = MagicManager.w136 & MagicManager.w190;
MagicManager.w156 = MagicManager.w57 ^ MagicManager.w156;
MagicManager.w156 = MagicManager.w33 | MagicManager.w156;
MagicManager.w156 = MagicManager.w103 ^ MagicManager.w156;
MagicManager.w132 = MagicManager.w156 ^ MagicManager.w132;
MagicManager.w156 = MagicManager.w136 & ~MagicManager.w57;
MagicManager.w156 = MagicManager.w117 ^ MagicManager.w156;
MagicManager.w180 = MagicManager.w156 ^ MagicManager.w180;
MagicManager.w44 = MagicManager.w180 ^ MagicManager.w44;
MagicManager.w180 = MagicManager.w41 | MagicManager.w180;
MagicManager.w180 = MagicManager.w111 ^ MagicManager.w180;
MagicManager.w64 = MagicManager.w156 ^ MagicManager.w64;
MagicManager.w64 = MagicManager.w64 | MagicManager.w41;
MagicManager.w64 = MagicManager.w123 ^ MagicManager.w64;
MagicManager.w123 = MagicManager.w136 & ~MagicManager.w190;
MagicManager.w123 = MagicManager.w65 ^ MagicManager.w123;
MagicManager.w123 = MagicManager.w123 & ~MagicManager.w33;
MagicManager.w181 = MagicManager.w123 ^ MagicManager.w181;
MagicManager.w145 = MagicManager.w136 & MagicManager.w145;
MagicManager.w145 = MagicManager.w190 ^ MagicManager.w145;
MagicManager.w183 = MagicManager.w145 ^ MagicManager.w183;
MagicManager.w194 = MagicManager.w183 ^ MagicManager.w194;
// w89 is updated only now, as (w119 & ~w89) ^ w159, after its incoming value served the w43, w94
// and w84 chains. The result updates w66, which selects in the final block together with w50, w58,
// w88, w34 and w74.
MagicManager.w89 = MagicManager.w119 & ~MagicManager.w89;
MagicManager.w89 = MagicManager.w159 ^ MagicManager.w89;
MagicManager.w66 = MagicManager.w89 ^ MagicManager.w66;
MagicManager.w191 = MagicManager.w66 | MagicManager.w191;
MagicManager.w191 = MagicManager.w163 ^ MagicManager.w191;
MagicManager.w191 = MagicManager.w191 & MagicManager.w74;
MagicManager.w96 = MagicManager.w96 & ~MagicManager.w66;
MagicManager.w96 = MagicManager.w139 ^ MagicManager.w96;
MagicManager.w106 = MagicManager.w66 | MagicManager.w106;
MagicManager.w106 = MagicManager.w128 ^ MagicManager.w106;
MagicManager.w128 = MagicManager.w50 & ~MagicManager.w66;
MagicManager.w139 = MagicManager.w50 & ~MagicManager.w128;
MagicManager.w163 = MagicManager.w34 | MagicManager.w139;
MagicManager.w89 = MagicManager.w58 | MagicManager.w139;
MagicManager.w139 = MagicManager.w58 | MagicManager.w139;
MagicManager.w139 = MagicManager.w88 & MagicManager.w139;
MagicManager.w159 = MagicManager.w128 & ~MagicManager.w58;
MagicManager.w159 = MagicManager.w128 ^ MagicManager.w159;
MagicManager.w159 = MagicManager.w88 & MagicManager.w159;
MagicManager.w187 = MagicManager.w187 & ~MagicManager.w66;
MagicManager.w187 = MagicManager.w182 ^ MagicManager.w187;
MagicManager.w191 = MagicManager.w187 ^ MagicManager.w191;
// w37 is updated from the w66 chain after all its earlier uses as an OR mask. (w37 | wExtra) ^
// wExtra leaves w37 & ~wExtra: w37=0b1100 and wExtra=0b1010 give 0b1110, then 0b0100. That value
// is then ANDed with w91 twice.
MagicManager.w37 = MagicManager.w191 ^ MagicManager.w37;
MagicManager.w191 = MagicManager.w37 | MagicManager.wExtra;
MagicManager.w191 = MagicManager.wExtra ^ MagicManager.w191;
MagicManager.w187 = MagicManager.w191 & MagicManager.w91;
MagicManager.w191 = MagicManager.w191 & MagicManager.w91;
MagicManager.w182 = MagicManager.w91 & ~MagicManager.w37;
MagicManager.w182 = MagicManager.w83 & ~MagicManager.w182;
MagicManager.w119 = MagicManager.w37 | MagicManager.wExtra;
MagicManager.w183 = MagicManager.w119 & ~MagicManager.w91;
MagicManager.w119 = MagicManager.w91 | MagicManager.w119;
MagicManager.w145 = MagicManager.w66 ^ MagicManager.w58;
MagicManager.w145 = MagicManager.w88 & MagicManager.w145;
MagicManager.w190 = MagicManager.w66 & ~MagicManager.w58;
MagicManager.w190 = MagicManager.w50 ^ MagicManager.w190;
MagicManager.w190 = MagicManager.w88 & ~MagicManager.w190;
MagicManager.w190 = MagicManager.w50 ^ MagicManager.w190;
MagicManager.w190 = MagicManager.w34 | MagicManager.w190;
MagicManager.w190 = MagicManager.w159 ^ MagicManager.w190;
MagicManager.w190 = MagicManager.w190 & ~MagicManager.w42;
MagicManager.w160 = MagicManager.w66 | MagicManager.w160;
MagicManager.w160 = MagicManager.w90 ^ MagicManager.w160;
MagicManager.w160 = MagicManager.w74 & ~MagicManager.w160;
MagicManager.w160 = MagicManager.w96 ^ MagicManager.w160;
// w165 is updated and then masks the w136-block results. w181, w132 and w155 take x & ~w165, while
// w143 and w64 take w165 | x. After an XOR, they update w70, w76 and w164. This is the second
// change to w76 in one pass.
MagicManager.w165 = MagicManager.w160 ^ MagicManager.w165;
MagicManager.w181 = MagicManager.w181 & ~MagicManager.w165;
MagicManager.w181 = MagicManager.w44 ^ MagicManager.w181;
MagicManager.w70 = MagicManager.w181 ^ MagicManager.w70;
MagicManager.w132 = MagicManager.w132 & ~MagicManager.w165;
MagicManager.w132 = MagicManager.w194 ^ MagicManager.w132;
MagicManager.w76 = MagicManager.w132 ^ MagicManager.w76;
MagicManager.w132 = MagicManager.w33 & ~MagicManager.w165;
MagicManager.w143 = MagicManager.w165 | MagicManager.w143;
MagicManager.w143 = MagicManager.w192 ^ MagicManager.w143;
MagicManager.w164 = MagicManager.w143 ^ MagicManager.w164;
MagicManager.w64 = MagicManager.w165 | MagicManager.w64;
MagicManager.w64 = MagicManager.w180 ^ MagicManager.w64;
MagicManager.w64 = MagicManager.w64 ^ MagicManager.w74;
MagicManager.w155 = MagicManager.w155 & ~MagicManager.w165;
MagicManager.w107 = MagicManager.w66 | MagicManager.w107;
MagicManager.w107 = MagicManager.w138 ^ MagicManager.w107;
MagicManager.w107 = MagicManager.w107 & MagicManager.w74;
// w189 takes in w66 ^ w50. The remaining statements build w66 & ~w50 and w66 & ~w58 pieces, XOR
// them with w58, w128 and w88, and mask them by w34. w143 & ~w58 is computed into both w194 and
// w181, and w66 & ~w58 into w44 twice.
MagicManager.w138 = MagicManager.w66 ^ MagicManager.w50;
MagicManager.w189 = MagicManager.w138 ^ MagicManager.w189;
MagicManager.w180 = MagicManager.w189 ^ MagicManager.w88;
MagicManager.w189 = MagicManager.w88 | MagicManager.w189;
MagicManager.w143 = MagicManager.w66 & ~MagicManager.w50;
MagicManager.w192 = MagicManager.w143 ^ MagicManager.w58;
MagicManager.w192 = MagicManager.w192 ^ MagicManager.w88;
MagicManager.w124 = MagicManager.w143 ^ MagicManager.w124;
MagicManager.w139 = MagicManager.w124 ^ MagicManager.w139;
MagicManager.w139 = MagicManager.w139 & ~MagicManager.w34;
MagicManager.w194 = MagicManager.w143 & ~MagicManager.w58;
MagicManager.w181 = MagicManager.w143 & ~MagicManager.w58;
MagicManager.w181 = MagicManager.w128 ^ MagicManager.w181;
MagicManager.w89 = MagicManager.w143 ^ MagicManager.w89;
MagicManager.w44 = MagicManager.w88 & ~MagicManager.w89;
MagicManager.w44 = MagicManager.w181 ^ MagicManager.w44;
MagicManager.w139 = MagicManager.w44 ^ MagicManager.w139;
MagicManager.w89 = MagicManager.w88 & MagicManager.w89;
MagicManager.w44 = MagicManager.w66 & ~MagicManager.w58;
MagicManager.w44 = MagicManager.w128 ^ MagicManager.w44;
MagicManager.w145 = MagicManager.w44 ^ MagicManager.w145;
MagicManager.w145 = MagicManager.w145 & ~MagicManager.w34;
MagicManager.w44 = MagicManager.w66 & ~MagicManager.w58;
MagicManager.w44 = MagicManager.w88 & ~MagicManager.w44;
MagicManager.w181 = MagicManager.w58 | MagicManager.w66;
MagicManager.w181 = MagicManager.w128 ^ MagicManager.w181;
// This OR is the last write of the pass. w160's earlier value already went into w165, and w160 is
// now left holding ((w58 | w66) ^ w128) | w88, where w128 is still w50 & ~w66.
MagicManager.w160 = MagicManager.w181 | MagicManager.w88;

        // All results stay in the table's fields and nothing is written to outputbuf, so callers
        // must read the table to see the effect of the pass.
        return;
    }

}
