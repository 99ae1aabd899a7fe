/*
 * Runs a fixed, branch-free sequence of AND, OR, XOR and AND-NOT assignments over integer words
 * held in a SettingsTable each time onResult is called. The object keeps only a reference to the
 * table it was built with, so the words it changes are the same ones any other holder of that
 * table reads. Each statement writes one word from words written earlier in the same call or left
 * by earlier calls, so statement order is the whole algorithm. Every operator is bitwise, so each
 * bit position is computed independently with the same formula.
 */
package com.privorio.supermusicman;

/**
 * Applies one fixed step of a bitsliced boolean circuit to the state words
 * held in the shared settings table. The byte arrays passed in are not used.
 */
final class BitslicedCipher implements ByteArrayCallback {
    /**
     * The only state the object keeps; onResult reads and writes these words directly, so each
     * call's effect is visible to every other holder of the same table.
     */
    private final SettingsTable state;

    /**
     * Stores the table reference and does nothing else, so the words must already hold their
     * inputs before onResult runs.
     */
    private BitslicedCipher(SettingsTable settingsTable) {
        state = settingsTable;
    }

    /**
     * The result is only the change to the table's words; nothing is returned and output is not
     * written. Steps read words left by earlier calls as well as words written earlier in the same
     * call, so repeated calls continue from the updated words rather than starting over.
     */
    @Override
    public final void onResult(byte[] input, byte[] output) {
        // The new s192 is read only by the next step before it is overwritten two steps later, so
        // this pair sets s61 to s61 ^ s79 ^ old s192. Example: s79 = 0110, s192 = 0011, s61 = 0101
        // gives s192 = 0101, then s61 = 0000.
        state.s192 = state.s79 ^ state.s192;
        state.s61 = state.s192 ^ state.s61;
        // s192 and s98 both get s61 & s77, and s132 and s161 both get s61 & ~s77. Each copy is
        // later XORed with a different word, so one shared word could not serve both. With s61 =
        // 1100 and s77 = 1010 the pairs are 1000 and 0100.
        state.s192 = state.s61 & state.s77;
        state.s98 = state.s61 & state.s77;
        state.s132 = state.s61 & ~state.s77;
        state.s161 = state.s61 & ~state.s77;
        state.s142 = state.s127 & state.s146;
        // s135 is scratch for a six-step chain: AND s164, XOR s133, clear the s40 bits, XOR s147,
        // OR s94, XOR s79. Its final value is read only by the XOR into s57 before it is
        // overwritten. The s79 read here is still its incoming value, which is first replaced a
        // few steps below.
        state.s135 = state.s142 & state.s164;
        state.s135 = state.s133 ^ state.s135;
        state.s135 = state.s135 & ~state.s40;
        state.s135 = state.s147 ^ state.s135;
        state.s135 = state.s94 | state.s135;
        state.s135 = state.s79 ^ state.s135;
        // s57 is updated in place and drives five words: s135 = s57 & s35, s79 = s57 ^ s35, s133 =
        // s35 | s57, s155 = s57 & ~s35, s111 = s35 & ~s57. With s57 = 1100 and s35 = 1010 these
        // are 1000, 0110, 1110, 0100 and 0010.
        state.s57 = state.s135 ^ state.s57;
        state.s135 = state.s57 & state.s35;
        state.s79 = state.s57 ^ state.s35;
        state.s147 = state.s65 | state.s79;
        state.s133 = state.s35 | state.s57;
        state.s155 = state.s57 & ~state.s35;
        // s35 | (s57 & ~s35) equals s35 | s57, the same bits as s133; with the example values it
        // is 1110.
        state.s173 = state.s35 | state.s155;
        state.s111 = state.s35 & ~state.s57;
        state.s191 = state.s65 | state.s111;
        // s35 & ~(s35 & ~s57) reduces to s35 & s57, the same bits as s135; with s35 = 1010 and s57
        // = 1100 it is 1000. The ORs with s65 around it build s147, s191 and s156 from s79, s111
        // and s89.
        state.s89 = state.s35 & ~state.s111;
        state.s156 = state.s65 | state.s89;
        // s142 must still hold s127 & s146 here. It is chained by XOR through s176 and s178 into
        // s137, and only afterwards masked by ~s120 and mixed with s42.
        state.s176 = state.s142 ^ state.s176;
        state.s178 = state.s176 ^ state.s178;
        state.s137 = state.s178 ^ state.s137;
        state.s142 = state.s142 & ~state.s120;
        state.s142 = state.s42 ^ state.s142;
        // Each word in this chain takes the previous one by XOR (s42, then s128, s95, s43), so the
        // order is fixed: s95 needs the new s128 and s43 needs the new s95.
        state.s42 = state.s164 & ~state.s142;
        state.s42 = state.s187 ^ state.s42;
        state.s128 = state.s42 ^ state.s128;
        state.s95 = state.s128 ^ state.s95;
        state.s43 = state.s95 ^ state.s43;
        // Same pattern as the s135 chain: XOR s142, OR s94, XOR s137 (just updated from s178),
        // then fold into s71.
        state.s181 = state.s142 ^ state.s181;
        state.s181 = state.s94 | state.s181;
        state.s181 = state.s137 ^ state.s181;
        state.s71 = state.s181 ^ state.s71;
        // Paired copies again: s181 and s137 both get s165 & s71, s142 and s95 both get s165 &
        // ~s71, and each copy is later combined with a different term. With s165 = 1100 and s71 =
        // 1010 the pairs are 1000 and 0100.
        state.s181 = state.s165 & state.s71;
        state.s137 = state.s165 & state.s71;
        state.s142 = state.s165 & ~state.s71;
        state.s95 = state.s165 & ~state.s71;
        state.s183 = state.s104 ^ state.s183;
        state.s58 = state.s183 ^ state.s58;
        // The two steps give s37 & ~s75, because (x | y) ^ y clears exactly the bits of y.
        // Example: s37 = 1100, s75 = 1010 gives 1110 after the OR and 0100 after the XOR, equal to
        // 1100 & 0101.
        state.s37 = state.s37 | state.s75;
        state.s37 = state.s75 ^ state.s37;
        state.s119 = state.s37 ^ state.s119;
        state.s182 = state.s119 ^ state.s182;
        // s67 is read here with its incoming value; it is only reassigned much later, from s166.
        state.s182 = state.s182 & ~state.s67;
        state.s182 = state.s58 ^ state.s182;
        // s54 is updated in place, and many words in the following block are formed by combining
        // s54 with one other input before masking with s38 and mixing with s46 or s70.
        state.s54 = state.s182 ^ state.s54;
        state.s182 = state.s54 & state.s145;
        state.s182 = state.s62 ^ state.s182;
        // s92 ^ (s54 & s92) reduces to s92 & ~s54. With s54 = 1100 and s92 = 1010 the AND is 1000
        // and the XOR gives 0010, which is 1010 & 0011.
        state.s58 = state.s54 & state.s92;
        state.s58 = state.s92 ^ state.s58;
        state.s58 = state.s58 & ~state.s38;
        state.s58 = state.s134 ^ state.s58;
        // The OR with s46 forces every s46 bit to 1, so where s46 is 1 the XOR two steps later
        // leaves the complement of s183.
        state.s58 = state.s46 | state.s58;
        state.s119 = state.s54 & state.s134;
        state.s119 = state.s194 ^ state.s119;
        // The same reduction gives s140 & ~s54 here; it is then XORed with s38 and folded into
        // s58.
        state.s183 = state.s54 & state.s140;
        state.s183 = state.s140 ^ state.s183;
        state.s183 = state.s183 ^ state.s38;
        state.s58 = state.s183 ^ state.s58;
        // s183 is scratch used twice in this block; each value is read before the next assignment
        // replaces it, so moving any of these steps changes which value is read.
        state.s183 = state.s54 & ~state.s134;
        state.s183 = state.s103 ^ state.s183;
        state.s183 = state.s183 ^ state.s38;
        state.s169 = state.s183 ^ state.s169;
        state.s183 = state.s54 & ~state.s62;
        state.s183 = state.s134 ^ state.s183;
        state.s104 = state.s54 & ~state.s92;
        state.s104 = state.s194 ^ state.s104;
        // s128 is scratch too: s54 & ~s103, XOR s59, AND s38, XOR s145, folded into s167; then
        // rebuilt from s54 & s92 and folded into s112. s103, s59 and s145 are read here with their
        // incoming values, before the steps that follow s208 reassign them.
        state.s128 = state.s54 & ~state.s103;
        state.s128 = state.s59 ^ state.s128;
        state.s128 = state.s38 & state.s128;
        state.s128 = state.s145 ^ state.s128;
        state.s167 = state.s128 ^ state.s167;
        // The OR sets every bit of s70, so at this point s167 & s70 equals s70.
        state.s167 = state.s167 | state.s70;
        state.s128 = state.s54 & state.s92;
        state.s128 = state.s103 ^ state.s128;
        state.s128 = state.s128 & ~state.s38;
        state.s128 = state.s119 ^ state.s128;
        state.s112 = state.s128 ^ state.s112;
        state.s112 = state.s112 & ~state.s70;
        state.s112 = state.s169 ^ state.s112;
        // s208 is the output of the s54 block and the input of the next one; the words built next
        // combine s208 with s87, s139, s49 or s51.
        state.s208 = state.s112 ^ state.s208;
        state.s112 = state.s87 & ~state.s208;
        state.s169 = state.s139 & ~state.s208;
        // s128 and s119 both get s87 & s169, where s169 = s139 & ~s208; s119 is later XORed with
        // s42 and s128 with s131, so the copies diverge.
        state.s128 = state.s87 & state.s169;
        state.s119 = state.s87 & state.s169;
        state.s103 = state.s49 & ~state.s208;
        // s145 starts as s208 & ~s139 and is XORed into s151, then re-formed as s139 ^ (s87 &
        // s145); the XOR into s151 must come before the AND overwrites it.
        state.s145 = state.s208 & ~state.s139;
        state.s151 = state.s145 ^ state.s151;
        state.s145 = state.s87 & state.s145;
        state.s145 = state.s139 ^ state.s145;
        state.s59 = state.s208 & state.s51;
        // s42 holds s208 ^ s139 for the steps below until it is overwritten with s208 & s49; s187
        // takes s42 ^ s87 and s178 takes s208 ^ (s87 & s42).
        state.s42 = state.s208 ^ state.s139;
        state.s187 = state.s42 ^ state.s87;
        state.s178 = state.s87 & state.s42;
        state.s178 = state.s208 ^ state.s178;
        state.s119 = state.s42 ^ state.s119;
        // s42 ^ (s87 & s42) reduces to s42 & ~s87, while s149 next takes s87 & ~s42. With s42 =
        // 0110 and s87 = 0011 these are 0100 and 0001.
        state.s176 = state.s87 & state.s42;
        state.s176 = state.s42 ^ state.s176;
        state.s149 = state.s87 & ~state.s42;
        // s148 and s169 both start from s87 & s208 but are XORed with different words; s148 must
        // read the old s169 before s169 is overwritten.
        state.s148 = state.s87 & state.s208;
        state.s148 = state.s169 ^ state.s148;
        state.s169 = state.s87 & state.s208;
        state.s169 = state.s42 ^ state.s169;
        // s131 = s139 | s208 is XORed into s149 and s128; then s131 & ~s139 equals s208 & ~s139.
        // Example: s139 = 1010, s208 = 0110 gives s131 = 1110 and 0100.
        state.s131 = state.s139 | state.s208;
        state.s149 = state.s131 ^ state.s149;
        state.s128 = state.s131 ^ state.s128;
        state.s105 = state.s131 & ~state.s139;
        state.s105 = state.s87 & ~state.s105;
        state.s105 = state.s42 ^ state.s105;
        state.s42 = state.s208 & state.s49;
        state.s125 = state.s87 & state.s208;
        // s97 = s208 & s139 seeds s118, s158, s126 and s56; s97 ^ (s87 & ~s97) equals s97 | s87
        // because the two XORed terms never share a bit.
        state.s97 = state.s208 & state.s139;
        state.s118 = state.s87 & ~state.s97;
        state.s118 = state.s97 ^ state.s118;
        state.s158 = state.s139 & ~state.s97;
        state.s112 = state.s158 ^ state.s112;
        state.s126 = state.s87 & state.s97;
        state.s56 = state.s87 & state.s97;
        state.s56 = state.s208 ^ state.s56;
        // After building s107, s194 is XORed with s54 in place; its incoming value was already
        // read for s119 and s104 above, so this update has to come after them.
        state.s107 = state.s54 & ~state.s140;
        state.s107 = state.s134 ^ state.s107;
        state.s194 = state.s194 ^ state.s54;
        // s100 and s182 both start from s194 | s38 but take different XORs; s182's old value is
        // read by s100 before s182 is overwritten.
        state.s100 = state.s194 | state.s38;
        state.s100 = state.s182 ^ state.s100;
        state.s182 = state.s194 | state.s38;
        state.s182 = state.s107 ^ state.s182;
        state.s182 = state.s46 | state.s182;
        // After clearing the s38 bits and XORing s104, the OR with s46 forces every s46 bit to 1,
        // so where s46 is 1 the final s194 is the complement of s100.
        state.s194 = state.s194 & ~state.s38;
        state.s194 = state.s104 ^ state.s194;
        state.s194 = state.s46 | state.s194;
        state.s194 = state.s100 ^ state.s194;
        state.s100 = state.s54 & ~state.s134;
        state.s100 = state.s140 ^ state.s100;
        state.s100 = state.s100 & ~state.s38;
        state.s100 = state.s183 ^ state.s100;
        state.s182 = state.s100 ^ state.s182;
        state.s182 = state.s182 & ~state.s70;
        state.s182 = state.s194 ^ state.s182;
        // s85 is updated in place; s182 = s85 | s61 and s194 = s85 & ~s77 are read much later, by
        // the s69 and s31 blocks.
        state.s85 = state.s182 ^ state.s85;
        state.s182 = state.s85 | state.s61;
        state.s194 = state.s85 & ~state.s77;
        // s104 still holds s194 ^ (s54 & ~s92) here; the result is chained by XOR through s171 and
        // s167 into s81.
        state.s100 = state.s54 & ~state.s134;
        state.s100 = state.s100 & ~state.s38;
        state.s100 = state.s104 ^ state.s100;
        state.s171 = state.s100 ^ state.s171;
        state.s167 = state.s171 ^ state.s167;
        // s81 is updated in place and selects the next block, which combines s81 with s35, s57,
        // s65 and the words derived from them at the start of the step.
        state.s81 = state.s167 ^ state.s81;
        state.s167 = state.s81 | state.s57;
        state.s167 = state.s173 ^ state.s167;
        // These two steps split one value v (s167 before the step) by s65: s171 = s65 & ~v and
        // s167 = v & ~s65. Example: v = 1100, s65 = 1010 gives s171 = 0010 and s167 = 0100. The
        // second step overwrites v, so the order is fixed.
        state.s171 = state.s65 & ~state.s167;
        state.s167 = state.s167 & ~state.s65;
        state.s100 = state.s155 & ~state.s81;
        state.s100 = state.s135 ^ state.s100;
        state.s100 = state.s100 & ~state.s65;
        state.s100 = state.s81 ^ state.s100;
        state.s104 = state.s81 | state.s133;
        state.s104 = state.s89 ^ state.s104;
        state.s104 = state.s65 & state.s104;
        // s35 ^ (s35 & ~s81) reduces to s35 & s81. With s35 = 1010 and s81 = 0110 the AND-NOT is
        // 1000 and the XOR gives 0010.
        state.s183 = state.s35 & ~state.s81;
        state.s183 = state.s35 ^ state.s183;
        state.s147 = state.s183 ^ state.s147;
        // s79 still holds s57 ^ s35 from the top of the step; it is only overwritten near the end
        // of this s81 block.
        state.s183 = state.s35 & ~state.s81;
        state.s183 = state.s79 ^ state.s183;
        state.s156 = state.s183 ^ state.s156;
        state.s104 = state.s183 ^ state.s104;
        // s183 scratch: (s81 | s79) ^ s133 with the s65 bits cleared; it is later XORed with the
        // new s133, then has the s73 bits cleared and is XORed with s171.
        state.s183 = state.s81 | state.s79;
        state.s183 = state.s133 ^ state.s183;
        state.s183 = state.s183 & ~state.s65;
        state.s140 = state.s81 | state.s89;
        state.s140 = state.s79 ^ state.s140;
        state.s107 = state.s81 | state.s155;
        state.s107 = state.s79 ^ state.s107;
        state.s108 = state.s155 & ~state.s81;
        state.s108 = state.s57 ^ state.s108;
        state.s108 = state.s108 & state.s65;
        state.s193 = state.s173 & ~state.s81;
        state.s193 = state.s135 ^ state.s193;
        state.s193 = state.s193 & ~state.s65;
        // s89 is overwritten from its own value, so its earlier reads in this block, for s104 and
        // s140, must come first.
        state.s89 = state.s81 | state.s89;
        state.s89 = state.s57 ^ state.s89;
        state.s171 = state.s89 ^ state.s171;
        state.s89 = state.s89 & ~state.s65;
        state.s89 = state.s81 ^ state.s89;
        state.s135 = state.s81 | state.s155;
        state.s135 = state.s57 ^ state.s135;
        // s143 = s65 & s135 and s135 = s65 | s135 come from the same input; the OR overwrites
        // s135, so the AND must be taken first.
        state.s143 = state.s65 & state.s135;
        state.s135 = state.s65 | state.s135;
        state.s135 = state.s140 ^ state.s135;
        // s133's earlier value was read for s104 and s183 above before being replaced here with
        // s155 ^ (s81 | s133).
        state.s133 = state.s81 | state.s133;
        state.s133 = state.s155 ^ state.s133;
        state.s183 = state.s133 ^ state.s183;
        state.s143 = state.s133 ^ state.s143;
        // s155 narrows to s155 & ~s81 and feeds s193 and s191; its wider form was already read for
        // s100, s107, s108, s135 and s133.
        state.s155 = state.s155 & ~state.s81;
        state.s193 = state.s155 ^ state.s193;
        state.s191 = state.s155 ^ state.s191;
        // s79 is rebuilt: s79 & ~s81, XOR s173, clear the s65 bits, XOR s111; s111 then narrows to
        // s111 & ~s81 and is folded into s167.
        state.s79 = state.s79 & ~state.s81;
        state.s79 = state.s173 ^ state.s79;
        state.s79 = state.s79 & ~state.s65;
        state.s79 = state.s111 ^ state.s79;
        state.s111 = state.s111 & ~state.s81;
        state.s167 = state.s111 ^ state.s167;
        // s134's incoming value was read by the s54-based steps above and is only now replaced,
        // giving s54 & s134 with the s38 bits cleared.
        state.s134 = state.s54 & state.s134;
        state.s134 = state.s134 & ~state.s38;
        state.s174 = state.s134 ^ state.s174;
        state.s174 = state.s70 | state.s174;
        state.s174 = state.s58 ^ state.s174;
        // s63 is updated in place and, with s71, s165, s179 and s47, drives the next block.
        state.s63 = state.s174 ^ state.s63;
        state.s174 = state.s47 & state.s63;
        // s134 = s165 & s58 here and s58 becomes s165 & s58 a few steps down with s58 unchanged in
        // between, so the two are equal at that moment before each takes a different XOR.
        state.s58 = state.s63 & ~state.s71;
        state.s134 = state.s165 & state.s58;
        state.s181 = state.s58 ^ state.s181;
        // s111 and s173 are both s179 & s181, and s181 ^ (s179 & ~s181) equals s181 | s179.
        state.s111 = state.s179 & state.s181;
        state.s173 = state.s179 & state.s181;
        state.s155 = state.s179 & ~state.s181;
        state.s155 = state.s181 ^ state.s155;
        state.s58 = state.s165 & state.s58;
        // s133 becomes s47 & ~s63 & s39; its value from the s81 block was already read for s183
        // and s143.
        state.s133 = state.s47 & ~state.s63;
        state.s133 = state.s133 & state.s39;
        // s63 | s71 is read for s142, s181, s180, s123 and s137 before s140 is reused as scratch
        // for other values.
        state.s140 = state.s63 | state.s71;
        state.s142 = state.s140 ^ state.s142;
        state.s124 = state.s179 & state.s142;
        state.s121 = state.s179 & ~state.s142;
        state.s121 = state.s181 ^ state.s121;
        state.s142 = state.s142 & ~state.s179;
        state.s181 = state.s179 & ~state.s140;
        state.s180 = state.s165 & state.s140;
        state.s181 = state.s180 ^ state.s181;
        // (s140 ^ s165) & ~s179: with s140 = 1110, s165 = 1100 and s179 = 0101 this is 0010 & 1010
        // = 0010.
        state.s180 = state.s140 ^ state.s165;
        state.s180 = state.s180 & ~state.s179;
        state.s123 = state.s165 & ~state.s140;
        state.s123 = state.s71 ^ state.s123;
        state.s173 = state.s123 ^ state.s173;
        state.s123 = state.s140 & ~state.s71;
        // s32 holds s123 ^ s165 and is split by s179 into s109 (bits outside s179) and s32 (bits
        // inside); the AND-NOT must read s32 before the AND overwrites it.
        state.s32 = state.s123 ^ state.s165;
        state.s109 = state.s179 & ~state.s32;
        state.s32 = state.s179 & state.s32;
        state.s134 = state.s123 ^ state.s134;
        state.s142 = state.s134 ^ state.s142;
        state.s44 = state.s134 ^ state.s44;
        // These three steps give s39 & ~(s47 | s63), since (s47 & ~s63) ^ s63 equals s47 | s63.
        // Example: s47 = 1100, s63 = 1010, s39 = 0111 gives 0100, then 1110, then 0111 & 0001 =
        // 0001.
        state.s123 = state.s47 & ~state.s63;
        state.s123 = state.s63 ^ state.s123;
        state.s123 = state.s39 & ~state.s123;
        state.s117 = state.s47 & state.s63;
        // s196 becomes s165 & s71 & s63; s197 = s63 ^ s71 then drives s198, s95, s137 and s140.
        state.s196 = state.s71 & state.s63;
        state.s196 = state.s165 & state.s196;
        state.s197 = state.s63 ^ state.s71;
        state.s198 = state.s165 & ~state.s197;
        // s95, which has held s165 & ~s71 since near the start, is XORed here with s197 and s179;
        // s137 likewise takes s197 and is folded into s111.
        state.s95 = state.s197 ^ state.s95;
        state.s95 = state.s95 ^ state.s179;
        state.s137 = state.s197 ^ state.s137;
        state.s111 = state.s137 ^ state.s111;
        // s137 is rebuilt after its previous value was folded into s111: s179 & (s140 ^ (s165 &
        // ~s197)).
        state.s137 = state.s165 & ~state.s197;
        state.s137 = state.s140 ^ state.s137;
        state.s137 = state.s179 & state.s137;
        state.s140 = state.s165 & ~state.s197;
        state.s140 = state.s197 ^ state.s140;
        state.s109 = state.s140 ^ state.s109;
        state.s140 = state.s71 & ~state.s63;
        state.s198 = state.s140 ^ state.s198;
        state.s137 = state.s198 ^ state.s137;
        state.s58 = state.s140 ^ state.s58;
        state.s180 = state.s58 ^ state.s180;
        state.s32 = state.s58 ^ state.s32;
        state.s124 = state.s58 ^ state.s124;
        // s58 becomes s196 ^ (s179 & ~(s165 & ~s63)); s196 is read here before the next step
        // overwrites it with s39 & ~s63.
        state.s58 = state.s165 & ~state.s63;
        state.s58 = state.s179 & ~state.s58;
        state.s58 = state.s196 ^ state.s58;
        state.s196 = state.s39 & ~state.s63;
        // s140 takes s83 & ~(s91 & ~s37) before s91 is replaced by s114 ^ (s37 & s91). s37 here is
        // still s37 & ~s75 from above.
        state.s140 = state.s91 & ~state.s37;
        state.s140 = state.s83 & ~state.s140;
        state.s91 = state.s37 & state.s91;
        state.s91 = state.s114 ^ state.s91;
        state.s140 = state.s91 ^ state.s140;
        // s34 is updated from s129 and selects a long block in which many words are formed as s34
        // | x, x & ~s34 or s34 & ~x and then masked by s184, s80, s127 or s72.
        state.s129 = state.s140 ^ state.s129;
        state.s34 = state.s129 ^ state.s34;
        // s177, s113, s90, s190 and s195 each read their own incoming value with the s34 bits
        // cleared, so those incoming values are consumed at these steps.
        state.s177 = state.s177 & ~state.s34;
        state.s177 = state.s66 ^ state.s177;
        state.s177 = state.s184 & ~state.s177;
        state.s66 = state.s172 & ~state.s34;
        state.s66 = state.s50 ^ state.s66;
        state.s66 = state.s66 & state.s184;
        // s129 = s80 & s34 & ~s127 and s91 = s80 & s164 & s34 & ~s127; s140 keeps s80 & s164 & s34
        // without the s127 mask.
        state.s129 = state.s80 & state.s34;
        state.s129 = state.s129 & ~state.s127;
        state.s140 = state.s164 & state.s34;
        state.s91 = state.s80 & state.s140;
        state.s91 = state.s91 & ~state.s127;
        state.s140 = state.s80 & state.s140;
        state.s166 = state.s34 | state.s166;
        state.s166 = state.s153 ^ state.s166;
        state.s48 = state.s34 | state.s48;
        state.s48 = state.s163 ^ state.s48;
        state.s113 = state.s113 & ~state.s34;
        state.s113 = state.s99 ^ state.s113;
        state.s113 = state.s184 & ~state.s113;
        state.s113 = state.s166 ^ state.s113;
        // s166 is scratch in this block: here s164 & ~s34, copied by AND with s80 into s99 and
        // s163, then widened to s34 | s166, which equals s34 | s164.
        state.s166 = state.s164 & ~state.s34;
        state.s99 = state.s80 & state.s166;
        state.s163 = state.s80 & state.s166;
        state.s140 = state.s166 ^ state.s140;
        state.s140 = state.s140 & ~state.s127;
        // s153 and s166 both take s80 & (s34 | s164), and s166 is then XORed with s34. Example:
        // s164 = 1100, s34 = 1010, s80 = 0111 gives 1110, 0110, then 1100.
        state.s166 = state.s34 | state.s166;
        state.s153 = state.s80 & state.s166;
        state.s166 = state.s80 & state.s166;
        state.s166 = state.s34 ^ state.s166;
        state.s129 = state.s166 ^ state.s129;
        state.s166 = state.s34 & ~state.s164;
        state.s99 = state.s166 ^ state.s99;
        state.s99 = state.s127 & state.s99;
        state.s99 = state.s34 ^ state.s99;
        // s99 is masked by s72 after folding in s166, s127 and s34; it is XORed with s200 later in
        // this block and read again when s127 is rebuilt.
        state.s99 = state.s72 & state.s99;
        state.s114 = state.s80 & ~state.s166;
        // s37 is reassigned from the current s166, which is s34 & ~s164, ending its role as s37 &
        // ~s75; s114 and s83 are likewise overwritten here after their incoming values were read
        // above.
        state.s37 = state.s166 & ~state.s127;
        // s34 & ~(s34 & ~s164) reduces to s34 & s164; with s34 = 1010 and s164 = 1100 this is
        // 1000.
        state.s83 = state.s34 & ~state.s166;
        state.s198 = state.s80 & ~state.s83;
        state.s197 = state.s80 & ~state.s166;
        state.s197 = state.s166 ^ state.s197;
        state.s199 = state.s127 & ~state.s197;
        state.s199 = state.s197 ^ state.s199;
        state.s199 = state.s72 & state.s199;
        state.s37 = state.s197 ^ state.s37;
        state.s96 = state.s166 ^ state.s96;
        state.s96 = state.s72 & ~state.s96;
        state.s96 = state.s37 ^ state.s96;
        state.s96 = state.s88 & ~state.s96;
        // s166 = s164 | s34 | s127 is taken before the next step overwrites s37 with s80 & ~s37.
        state.s37 = state.s164 | state.s34;
        state.s166 = state.s37 | state.s127;
        state.s37 = state.s80 & ~state.s37;
        state.s37 = state.s164 ^ state.s37;
        state.s197 = state.s37 & ~state.s127;
        state.s197 = state.s164 ^ state.s197;
        state.s197 = state.s72 & ~state.s197;
        // s200 and s201 both start from s80 & s34; s200 is XORed with s83 (still s34 & s164) and
        // s201 with s164, so the product is computed twice.
        state.s200 = state.s80 & state.s34;
        state.s200 = state.s83 ^ state.s200;
        state.s83 = state.s200 ^ state.s127;
        state.s200 = state.s200 | state.s127;
        state.s201 = state.s80 & state.s34;
        state.s201 = state.s164 ^ state.s201;
        state.s166 = state.s201 ^ state.s166;
        state.s166 = state.s72 & ~state.s166;
        // s90 consumes the incoming s175 before s175 is reassigned to s164 ^ s34, which the
        // following steps use.
        state.s90 = state.s90 & ~state.s34;
        state.s90 = state.s175 ^ state.s90;
        state.s175 = state.s164 ^ state.s34;
        state.s201 = state.s80 & ~state.s175;
        state.s201 = state.s127 & state.s201;
        state.s201 = state.s34 ^ state.s201;
        state.s201 = state.s72 & ~state.s201;
        state.s201 = state.s83 ^ state.s201;
        state.s83 = state.s175 & ~state.s127;
        state.s83 = state.s37 ^ state.s83;
        state.s83 = state.s72 & state.s83;
        state.s83 = state.s91 ^ state.s83;
        state.s83 = state.s88 & ~state.s83;
        state.s198 = state.s175 ^ state.s198;
        state.s200 = state.s198 ^ state.s200;
        state.s99 = state.s200 ^ state.s99;
        state.s114 = state.s175 ^ state.s114;
        state.s166 = state.s114 ^ state.s166;
        state.s166 = state.s166 & state.s88;
        state.s166 = state.s201 ^ state.s166;
        // s67 is updated in place; words built from s208 (s145, s126, s187, s158, s131, s169,
        // s112, s176) are now combined with s67 by OR or AND-NOT and masked by s162 or s43.
        state.s67 = state.s166 ^ state.s67;
        state.s145 = state.s67 | state.s145;
        state.s145 = state.s151 ^ state.s145;
        state.s145 = state.s162 & state.s145;
        state.s126 = state.s67 | state.s126;
        state.s126 = state.s119 ^ state.s126;
        state.s119 = state.s67 | state.s187;
        state.s119 = state.s56 ^ state.s119;
        state.s119 = state.s162 & ~state.s119;
        state.s158 = state.s67 | state.s158;
        state.s158 = state.s112 ^ state.s158;
        state.s131 = state.s67 | state.s131;
        state.s131 = state.s151 ^ state.s131;
        state.s131 = state.s162 & ~state.s131;
        state.s131 = state.s158 ^ state.s131;
        state.s158 = state.s169 & ~state.s67;
        state.s158 = state.s105 ^ state.s158;
        state.s119 = state.s158 ^ state.s119;
        // s49 is read here and in several steps below before being replaced with (s118 | s208) ^
        // s150.
        state.s157 = state.s157 & ~state.s67;
        state.s157 = state.s49 ^ state.s157;
        state.s157 = state.s208 | state.s157;
        state.s158 = state.s67 | state.s49;
        state.s158 = state.s51 ^ state.s158;
        state.s158 = state.s208 & state.s158;
        state.s112 = state.s67 | state.s112;
        state.s112 = state.s118 ^ state.s112;
        state.s112 = state.s162 & state.s112;
        state.s118 = state.s144 & ~state.s67;
        state.s118 = state.s49 ^ state.s118;
        state.s176 = state.s67 | state.s176;
        state.s176 = state.s187 ^ state.s176;
        state.s150 = state.s67 | state.s150;
        state.s150 = state.s51 ^ state.s150;
        state.s42 = state.s150 ^ state.s42;
        state.s42 = state.s43 & ~state.s42;
        state.s187 = state.s67 | state.s170;
        state.s187 = state.s185 ^ state.s187;
        state.s103 = state.s187 ^ state.s103;
        state.s103 = state.s43 & ~state.s103;
        state.s59 = state.s187 ^ state.s59;
        // s128 ^ (s162 & ~(s128 ^ s67)) selects per bit: where s162 is 1 the inner term vanishes
        // and s128 remains; where s162 is 0 the s128 terms cancel and s67 remains. Example: s128 =
        // 1100, s67 = 1010, s162 = 0110 gives 1100.
        state.s187 = state.s128 ^ state.s67;
        state.s187 = state.s162 & ~state.s187;
        state.s187 = state.s128 ^ state.s187;
        // s128 becomes s35 ^ (s67 | s49), and s185 becomes s35 ^ (s128 & ~s208), then ANDed with
        // s43.
        state.s128 = state.s67 | state.s49;
        state.s128 = state.s35 ^ state.s128;
        state.s185 = state.s128 & ~state.s208;
        state.s185 = state.s35 ^ state.s185;
        state.s185 = state.s43 & state.s185;
        state.s157 = state.s128 ^ state.s157;
        state.s103 = state.s157 ^ state.s103;
        // One value v is split by s154: s157 = v & s154, then s103 = s154 | v; the AND must read v
        // first because the OR overwrites it. The same order holds for s144 and s42 below.
        state.s157 = state.s103 & state.s154;
        state.s103 = state.s154 | state.s103;
        state.s125 = state.s125 & state.s67;
        state.s125 = state.s162 & ~state.s125;
        state.s125 = state.s126 ^ state.s125;
        state.s144 = state.s144 & ~state.s67;
        state.s144 = state.s170 ^ state.s144;
        state.s144 = state.s208 | state.s144;
        state.s144 = state.s118 ^ state.s144;
        state.s42 = state.s144 ^ state.s42;
        state.s144 = state.s154 | state.s42;
        state.s42 = state.s42 & state.s154;
        // s49 ^ (s67 | s49) reduces to s67 & ~s49; with s67 = 1100 and s49 = 1010 the OR is 1110
        // and the XOR 0100.
        state.s118 = state.s67 | state.s49;
        state.s118 = state.s49 ^ state.s118;
        state.s49 = state.s118 | state.s208;
        state.s49 = state.s150 ^ state.s49;
        state.s185 = state.s49 ^ state.s185;
        state.s157 = state.s185 ^ state.s157;
        // s84 and s94 take this block's results by XOR, and s106 and s42 follow; s42 is then XORed
        // with s80, which still holds the value read by the s34 block.
        state.s84 = state.s157 ^ state.s84;
        state.s103 = state.s185 ^ state.s103;
        state.s94 = state.s103 ^ state.s94;
        state.s158 = state.s118 ^ state.s158;
        state.s158 = state.s43 & ~state.s158;
        state.s158 = state.s59 ^ state.s158;
        state.s144 = state.s158 ^ state.s144;
        state.s106 = state.s144 ^ state.s106;
        state.s42 = state.s158 ^ state.s42;
        state.s42 = state.s42 ^ state.s80;
        // s97 still holds s208 & s139 from above; this gives s169 ^ (s67 & ~s97).
        state.s97 = state.s67 & ~state.s97;
        state.s97 = state.s169 ^ state.s97;
        state.s145 = state.s97 ^ state.s145;
        state.s148 = state.s148 & ~state.s67;
        state.s148 = state.s149 ^ state.s148;
        state.s148 = state.s162 & ~state.s148;
        state.s169 = state.s67 | state.s169;
        state.s169 = state.s87 ^ state.s169;
        state.s112 = state.s169 ^ state.s112;
        state.s178 = state.s178 & ~state.s67;
        state.s178 = state.s162 & ~state.s178;
        state.s178 = state.s176 ^ state.s178;
        // s153, s140, s197 and s83 from the s34 block are chained by XOR into s136; each step
        // reads the result of the one before.
        state.s153 = state.s175 ^ state.s153;
        state.s140 = state.s153 ^ state.s140;
        state.s197 = state.s140 ^ state.s197;
        state.s83 = state.s197 ^ state.s83;
        // s136 is updated in place and drives the next block with s41, s65, s33 and s57; s102
        // starts as s136 ^ s102 with the s33 bits cleared.
        state.s136 = state.s83 ^ state.s136;
        state.s102 = state.s136 ^ state.s102;
        state.s102 = state.s102 & ~state.s33;
        state.s83 = state.s41 & ~state.s136;
        state.s83 = state.s136 ^ state.s83;
        state.s83 = state.s57 & state.s83;
        state.s197 = state.s41 & ~state.s136;
        // s140 = s65 ^ s136 and s149 = s65 | s136; s149 later narrows to s149 & ~s136, which
        // equals s65 & ~s136.
        state.s140 = state.s65 ^ state.s136;
        state.s153 = state.s41 & ~state.s140;
        state.s176 = state.s41 & state.s136;
        state.s169 = state.s57 & ~state.s136;
        state.s149 = state.s65 | state.s136;
        state.s102 = state.s149 ^ state.s102;
        state.s102 = state.s57 & state.s102;
        state.s97 = state.s149 & ~state.s33;
        // s158 holds s149 ^ s41 only until it is folded into s59; it is then reset to s41 & ~s149
        // with the s33 bits cleared.
        state.s158 = state.s149 ^ state.s41;
        state.s144 = state.s41 & state.s149;
        state.s153 = state.s149 ^ state.s153;
        state.s153 = state.s33 & ~state.s153;
        state.s59 = state.s41 & state.s149;
        state.s59 = state.s136 ^ state.s59;
        state.s59 = state.s33 | state.s59;
        state.s59 = state.s158 ^ state.s59;
        state.s158 = state.s41 & ~state.s149;
        state.s158 = state.s158 & ~state.s33;
        state.s149 = state.s149 & ~state.s136;
        state.s197 = state.s149 ^ state.s197;
        state.s118 = state.s33 | state.s197;
        state.s74 = state.s197 ^ state.s74;
        state.s74 = state.s57 & state.s74;
        // s197 = s136 & s65 is XORed into s188, s144 and s101; together with s149 = s65 & ~s136 it
        // splits the bits of s65 by s136.
        state.s197 = state.s136 & state.s65;
        state.s188 = state.s197 ^ state.s188;
        state.s188 = state.s188 & ~state.s33;
        state.s188 = state.s149 ^ state.s188;
        state.s144 = state.s197 ^ state.s144;
        state.s149 = state.s33 | state.s144;
        state.s101 = state.s197 ^ state.s101;
        // s103, s188 and s101 each take s101 & ~s33 (s185 takes s33 | s101) from the updated s101
        // and are then XORed with different words.
        state.s103 = state.s101 & ~state.s33;
        state.s185 = state.s33 | state.s101;
        state.s185 = state.s57 & ~state.s185;
        state.s185 = state.s188 ^ state.s185;
        // s165 & ~x keeps the bits of s165 only where x is 0; s101 and s59 are masked the same way
        // below.
        state.s185 = state.s165 & ~state.s185;
        state.s188 = state.s101 & ~state.s33;
        state.s188 = state.s197 ^ state.s188;
        state.s101 = state.s101 & ~state.s33;
        state.s101 = state.s144 ^ state.s101;
        state.s101 = state.s57 & state.s101;
        state.s101 = state.s153 ^ state.s101;
        state.s101 = state.s165 & ~state.s101;
        state.s153 = state.s41 & state.s197;
        state.s153 = state.s197 ^ state.s153;
        state.s176 = state.s197 ^ state.s176;
        state.s118 = state.s176 ^ state.s118;
        state.s169 = state.s118 ^ state.s169;
        state.s101 = state.s169 ^ state.s101;
        // s70 is updated in place by XOR; all earlier reads of s70 in this method saw its incoming
        // value, while the s38 split below sees the new one.
        state.s70 = state.s101 ^ state.s70;
        // s197 is XORed with s41 in place, ending its role as s136 & s65; s103, s59 and s97 then
        // read the new value.
        state.s197 = state.s197 ^ state.s41;
        state.s103 = state.s197 ^ state.s103;
        state.s103 = state.s57 & ~state.s103;
        state.s103 = state.s59 ^ state.s103;
        state.s59 = state.s197 & ~state.s33;
        state.s59 = state.s153 ^ state.s59;
        state.s59 = state.s57 & state.s59;
        state.s59 = state.s188 ^ state.s59;
        state.s59 = state.s165 & ~state.s59;
        state.s59 = state.s103 ^ state.s59;
        // s164 is updated in place; its earlier reads, from the first AND with s142 through the
        // s34 block, saw the incoming value, and later reads see this one.
        state.s164 = state.s59 ^ state.s164;
        state.s97 = state.s197 ^ state.s97;
        state.s102 = state.s97 ^ state.s102;
        state.s185 = state.s102 ^ state.s185;
        // s76 takes this result by XOR and is not read elsewhere in the method.
        state.s76 = state.s185 ^ state.s76;
        state.s185 = state.s136 & ~state.s65;
        state.s102 = state.s41 & state.s185;
        state.s102 = state.s65 ^ state.s102;
        state.s158 = state.s102 ^ state.s158;
        state.s74 = state.s158 ^ state.s74;
        state.s74 = state.s165 & state.s74;
        state.s185 = state.s41 & state.s185;
        state.s185 = state.s140 ^ state.s185;
        state.s149 = state.s185 ^ state.s149;
        state.s83 = state.s149 ^ state.s83;
        state.s74 = state.s83 ^ state.s74;
        // s64 is updated in place; later it masks many of the products in the s36 and s82 block.
        state.s64 = state.s74 ^ state.s64;
        // s80 becomes s80 ^ s175 ^ s127 after all its reads in the s34 block; s127 still holds its
        // incoming value and is overwritten only near the end.
        state.s80 = state.s175 ^ state.s80;
        state.s80 = state.s80 ^ state.s127;
        state.s199 = state.s80 ^ state.s199;
        state.s96 = state.s199 ^ state.s96;
        state.s45 = state.s96 ^ state.s45;
        // s138 keeps its incoming value with the s45 bits cleared, then XORs s87; s45 was just
        // updated from s96.
        state.s138 = state.s138 & ~state.s45;
        state.s138 = state.s87 ^ state.s138;
        // s96 is reused as scratch after its value was folded into s45: (s34 | s110) ^ s160, kept
        // where s184 is 0, XOR s48, with the s159 bits cleared.
        state.s96 = state.s34 | state.s110;
        state.s96 = state.s160 ^ state.s96;
        state.s96 = state.s184 & ~state.s96;
        state.s96 = state.s48 ^ state.s96;
        state.s96 = state.s96 & ~state.s159;
        // s110 narrows to s34 & ~s110 right after its incoming value was read above.
        state.s110 = state.s34 & ~state.s110;
        state.s190 = state.s190 & ~state.s34;
        state.s190 = state.s184 & ~state.s190;
        state.s190 = state.s90 ^ state.s190;
        state.s90 = state.s34 & ~state.s186;
        state.s90 = state.s172 ^ state.s90;
        state.s90 = state.s184 & ~state.s90;
        state.s195 = state.s195 & ~state.s34;
        state.s177 = state.s195 ^ state.s177;
        state.s177 = state.s159 | state.s177;
        state.s141 = state.s34 | state.s141;
        state.s141 = state.s122 ^ state.s141;
        state.s168 = state.s141 ^ state.s168;
        state.s96 = state.s168 ^ state.s96;
        // s73 is updated in place and combines by OR or AND-NOT with s156, s183, s79, s107, s147,
        // s108, s191 and s100, words left by the s81 block.
        state.s73 = state.s96 ^ state.s73;
        state.s156 = state.s156 & ~state.s73;
        state.s156 = state.s167 ^ state.s156;
        state.s156 = state.s154 | state.s156;
        state.s183 = state.s183 & ~state.s73;
        state.s183 = state.s171 ^ state.s183;
        state.s79 = state.s73 | state.s79;
        state.s79 = state.s104 ^ state.s79;
        state.s156 = state.s79 ^ state.s156;
        // s38 is updated in place and the next steps split it against s70. (s38 | s70) & ~s70
        // reduces to s38 & ~s70, the same as s104, and s70 & ~(s38 & s70) reduces to s70 & ~s38,
        // the same as s96. With s38 = 1100 and s70 = 1010: s156 = 1110, s79 = s104 = 0100, s171 =
        // 1000, s167 = s96 = 0010, s168 = 0110.
        state.s38 = state.s156 ^ state.s38;
        state.s156 = state.s38 | state.s70;
        state.s79 = state.s156 & ~state.s70;
        state.s104 = state.s38 & ~state.s70;
        state.s171 = state.s38 & state.s70;
        state.s167 = state.s70 & ~state.s171;
        state.s96 = state.s70 & ~state.s38;
        state.s168 = state.s38 ^ state.s70;
        // s107 ^ (s73 | s107) reduces to s73 & ~s107 before the OR with s154 and XOR with s183.
        state.s141 = state.s73 | state.s107;
        state.s141 = state.s107 ^ state.s141;
        state.s141 = state.s154 | state.s141;
        state.s141 = state.s183 ^ state.s141;
        state.s52 = state.s141 ^ state.s52;
        state.s147 = state.s147 & ~state.s73;
        state.s147 = state.s89 ^ state.s147;
        state.s147 = state.s154 | state.s147;
        state.s108 = state.s73 | state.s108;
        state.s108 = state.s143 ^ state.s108;
        state.s191 = state.s73 | state.s191;
        state.s191 = state.s193 ^ state.s191;
        state.s191 = state.s191 & ~state.s154;
        state.s191 = state.s108 ^ state.s191;
        // s191 takes s88's incoming value by XOR; s88 itself is overwritten only at the end of the
        // method.
        state.s191 = state.s191 ^ state.s88;
        // s108 = s191 & s42 and s193 = s164 & ~(s42 ^ s191) are both read again in the s148 block
        // below.
        state.s108 = state.s191 & state.s42;
        state.s193 = state.s42 ^ state.s191;
        state.s193 = state.s164 & ~state.s193;
        state.s100 = state.s100 & ~state.s73;
        state.s100 = state.s135 ^ state.s100;
        state.s147 = state.s100 ^ state.s147;
        // s78 is updated in place; s147 = s78 & ~s70, s100 = s70 ^ (s78 & ~s70) = s78 | s70, s135
        // = s78 & s70. Example: s78 = 0110, s70 = 1010 gives 0100, 1110, 0010.
        state.s78 = state.s147 ^ state.s78;
        state.s147 = state.s78 & ~state.s70;
        state.s100 = state.s78 & ~state.s70;
        state.s100 = state.s70 ^ state.s100;
        state.s135 = state.s78 & state.s70;
        // s189 ORs its incoming value with s34, XORs s186 and feeds s66 and s177; s186 is read
        // before it is reassigned from s87 ^ s69 below.
        state.s189 = state.s34 | state.s189;
        state.s189 = state.s186 ^ state.s189;
        state.s66 = state.s189 ^ state.s66;
        state.s177 = state.s66 ^ state.s177;
        // s69 is updated in place and is combined in the next block with s61, s77, s85, s87, s162
        // and s45.
        state.s69 = state.s177 ^ state.s69;
        state.s177 = state.s61 & ~state.s69;
        state.s177 = state.s85 | state.s177;
        state.s66 = state.s61 & state.s69;
        state.s161 = state.s69 ^ state.s161;
        state.s161 = state.s85 & state.s161;
        // s189 is reset to s69 ^ s162 ^ s45, the value just folded into s66 and s177 having been
        // consumed.
        state.s189 = state.s69 ^ state.s162;
        state.s189 = state.s189 ^ state.s45;
        state.s186 = state.s87 ^ state.s69;
        state.s143 = state.s162 & ~state.s186;
        state.s186 = state.s186 ^ state.s162;
        state.s89 = state.s162 & ~state.s69;
        state.s89 = state.s69 ^ state.s89;
        state.s141 = state.s45 & state.s69;
        // s77 | s69 is read for s107, s195, s48 and s74 before being replaced by s69 & ~s77; s107
        // and s195 are equal here but take different XORs later.
        state.s183 = state.s77 | state.s69;
        state.s107 = state.s61 & ~state.s183;
        state.s195 = state.s61 & ~state.s183;
        state.s172 = state.s162 & ~state.s69;
        // s87 & ~s69 is read for s160, s199 and s80 before s48 widens to s69 | s48, which equals
        // s69 | s87.
        state.s48 = state.s87 & ~state.s69;
        state.s160 = state.s162 & state.s48;
        state.s160 = state.s45 | state.s160;
        state.s199 = state.s162 & ~state.s48;
        // s48 ^ (s162 & s48) reduces to s48 & ~s162, then is ANDed with s45 and ORed with s61.
        state.s80 = state.s162 & state.s48;
        state.s80 = state.s48 ^ state.s80;
        state.s80 = state.s45 & state.s80;
        state.s80 = state.s61 | state.s80;
        state.s48 = state.s69 | state.s48;
        state.s175 = state.s48 ^ state.s162;
        state.s175 = state.s45 & state.s175;
        state.s143 = state.s48 ^ state.s143;
        state.s48 = state.s61 & state.s69;
        state.s48 = state.s183 ^ state.s48;
        state.s74 = state.s77 & state.s69;
        state.s74 = state.s61 & state.s74;
        state.s74 = state.s69 ^ state.s74;
        // s83 = s77 ^ s69; s149 = s69 ^ (s61 & s83) is split by s85 into s185 (bits outside s85)
        // and s149 (OR with s85); the AND-NOT must read s149 first.
        state.s83 = state.s77 ^ state.s69;
        state.s149 = state.s61 & state.s83;
        state.s149 = state.s69 ^ state.s149;
        state.s185 = state.s85 & ~state.s149;
        state.s149 = state.s85 | state.s149;
        // s158 and s140 both become (s61 & ~s83) & ~s85; only s140 is then XORed with s74.
        state.s140 = state.s61 & ~state.s83;
        state.s158 = state.s140 & ~state.s85;
        state.s140 = state.s140 & ~state.s85;
        state.s140 = state.s74 ^ state.s140;
        // s77 & ~s69 is read for s102, s98, s195 and s48 before s74 itself becomes s61 & ~s74, XOR
        // s183, OR s85, XOR s132.
        state.s74 = state.s77 & ~state.s69;
        state.s102 = state.s69 | state.s74;
        state.s97 = state.s61 & state.s102;
        state.s132 = state.s102 ^ state.s132;
        state.s102 = state.s61 & ~state.s74;
        state.s102 = state.s83 ^ state.s102;
        // s98 still holds s61 & s77 from the start of the step; it takes s74 here and s85 two
        // steps later, with s83 reading it in between.
        state.s98 = state.s74 ^ state.s98;
        state.s83 = state.s98 & ~state.s85;
        state.s83 = state.s102 ^ state.s83;
        state.s98 = state.s98 ^ state.s85;
        state.s195 = state.s74 ^ state.s195;
        state.s102 = state.s195 & ~state.s85;
        state.s102 = state.s48 ^ state.s102;
        state.s195 = state.s195 & ~state.s85;
        state.s48 = state.s61 & ~state.s74;
        state.s74 = state.s61 & ~state.s74;
        state.s74 = state.s183 ^ state.s74;
        state.s74 = state.s85 | state.s74;
        state.s74 = state.s132 ^ state.s74;
        // s183 becomes s69 & ~s77, so s69 & ~s183 reduces to s69 & s77. Example: s69 = 1100, s77 =
        // 1010 gives s183 = 0100 and s197 = 1000.
        state.s183 = state.s69 & ~state.s77;
        state.s197 = state.s69 & ~state.s183;
        // s192 has held s61 & s77 since the start of the step; it is XORed with s197 here and
        // folded into s182 and s177.
        state.s192 = state.s197 ^ state.s192;
        state.s182 = state.s192 ^ state.s182;
        state.s177 = state.s192 ^ state.s177;
        state.s149 = state.s197 ^ state.s149;
        state.s66 = state.s197 ^ state.s66;
        state.s185 = state.s66 ^ state.s185;
        // s185 reads s66 before the OR with s85 overwrites it.
        state.s66 = state.s85 | state.s66;
        state.s97 = state.s183 ^ state.s97;
        state.s158 = state.s97 ^ state.s158;
        state.s97 = state.s61 & state.s183;
        state.s97 = state.s97 & ~state.s85;
        state.s97 = state.s107 ^ state.s97;
        state.s48 = state.s183 ^ state.s48;
        state.s195 = state.s48 ^ state.s195;
        state.s161 = state.s48 ^ state.s161;
        // s69 ^ (s61 & ~s69) equals s61 | s69; the next step keeps the s85 bits outside it and
        // XORs with s132.
        state.s48 = state.s61 & ~state.s69;
        state.s48 = state.s69 ^ state.s48;
        state.s48 = state.s85 & ~state.s48;
        state.s48 = state.s132 ^ state.s48;
        // s132's earlier value from this block was read for s74 and s48 above; it is now reused as
        // s87 & s69 and later as s69 | s87.
        state.s132 = state.s87 & state.s69;
        state.s183 = state.s162 & state.s132;
        state.s130 = state.s132 ^ state.s130;
        state.s130 = state.s130 & ~state.s45;
        state.s130 = state.s143 ^ state.s130;
        // Clearing the s61 bits means s130 and s199 keep only positions where s61 is 0.
        state.s130 = state.s130 & ~state.s61;
        state.s199 = state.s132 ^ state.s199;
        state.s199 = state.s199 & ~state.s61;
        state.s132 = state.s69 | state.s87;
        state.s172 = state.s132 ^ state.s172;
        state.s172 = state.s172 | state.s45;
        state.s172 = state.s89 ^ state.s172;
        state.s143 = state.s132 | state.s61;
        state.s143 = state.s183 ^ state.s143;
        // s53 is read only as a mask in this block: AND-NOT for s143 and OR for s199, s143 and
        // s141.
        state.s143 = state.s143 & ~state.s53;
        // s69 & ~s87 is read by s107, s175 and s143 through AND or AND-NOT with s162 before s183
        // finally becomes s87 ^ (s162 & s183).
        state.s183 = state.s69 & ~state.s87;
        state.s107 = state.s162 & ~state.s183;
        state.s107 = state.s132 ^ state.s107;
        state.s199 = state.s107 ^ state.s199;
        state.s199 = state.s199 | state.s53;
        state.s175 = state.s107 ^ state.s175;
        state.s80 = state.s175 ^ state.s80;
        state.s175 = state.s162 & ~state.s183;
        state.s107 = state.s45 & ~state.s175;
        state.s107 = state.s89 ^ state.s107;
        state.s107 = state.s107 & ~state.s61;
        state.s175 = state.s175 & ~state.s45;
        state.s175 = state.s186 ^ state.s175;
        state.s107 = state.s175 ^ state.s107;
        state.s143 = state.s107 ^ state.s143;
        // s60 takes the s143 chain by XOR; s143 is then restarted from s162 & s183 and, after s138
        // is mixed in, XORed with s127's incoming value.
        state.s60 = state.s143 ^ state.s60;
        state.s143 = state.s162 & state.s183;
        state.s143 = state.s61 | state.s143;
        state.s143 = state.s138 ^ state.s143;
        state.s143 = state.s53 | state.s143;
        state.s183 = state.s162 & state.s183;
        state.s183 = state.s87 ^ state.s183;
        state.s138 = state.s45 & ~state.s183;
        state.s138 = state.s87 ^ state.s138;
        state.s138 = state.s61 | state.s138;
        state.s138 = state.s189 ^ state.s138;
        state.s143 = state.s138 ^ state.s143;
        state.s143 = state.s143 ^ state.s127;
        state.s141 = state.s183 ^ state.s141;
        state.s141 = state.s141 & ~state.s61;
        state.s141 = state.s172 ^ state.s141;
        state.s141 = state.s53 | state.s141;
        state.s141 = state.s80 ^ state.s141;
        // s86 is updated in place and read once, as s78 & ~s86 ORed with the updated s94 into
        // s141.
        state.s86 = state.s141 ^ state.s86;
        state.s141 = state.s78 & ~state.s86;
        state.s141 = state.s94 | state.s141;
        // s80 restarts as s87 ^ (s162 & ~s69) and is chained through s160, s130 and s199 into s82;
        // s199 is then reset to s64 | s82.
        state.s80 = state.s162 & ~state.s69;
        state.s80 = state.s87 ^ state.s80;
        state.s160 = state.s80 ^ state.s160;
        state.s130 = state.s160 ^ state.s130;
        state.s199 = state.s130 ^ state.s199;
        state.s82 = state.s199 ^ state.s82;
        state.s199 = state.s64 | state.s82;
        // s122 narrows to s34 & ~s122 after its incoming value was already read into s141 above.
        state.s122 = state.s34 & ~state.s122;
        state.s90 = state.s122 ^ state.s90;
        state.s90 = state.s159 | state.s90;
        state.s90 = state.s190 ^ state.s90;
        // s55 is updated in place and selects, by AND or AND-NOT, words left by the s63 block:
        // s134, s155, s111, s44, s137, s109, s123, s124 and s181.
        state.s55 = state.s90 ^ state.s55;
        state.s134 = state.s55 & ~state.s134;
        state.s134 = state.s32 ^ state.s134;
        state.s155 = state.s55 & state.s155;
        state.s155 = state.s95 ^ state.s155;
        state.s111 = state.s55 & ~state.s111;
        state.s111 = state.s58 ^ state.s111;
        // The OR with s33 makes the final s111 the complement of s155 wherever s33 is 1.
        state.s111 = state.s33 | state.s111;
        state.s111 = state.s155 ^ state.s111;
        state.s120 = state.s111 ^ state.s120;
        state.s44 = state.s55 & state.s44;
        state.s44 = state.s173 ^ state.s44;
        state.s44 = state.s44 & ~state.s33;
        state.s137 = state.s55 & state.s137;
        state.s137 = state.s142 ^ state.s137;
        state.s137 = state.s33 | state.s137;
        state.s142 = state.s55 & ~state.s109;
        state.s142 = state.s109 ^ state.s142;
        state.s142 = state.s142 & ~state.s33;
        state.s142 = state.s134 ^ state.s142;
        // s46 is updated in place; s46 & ~s70 and s168 ^ s46 use the s70 and s168 values from the
        // s38 split above.
        state.s46 = state.s142 ^ state.s46;
        state.s142 = state.s46 & ~state.s70;
        state.s134 = state.s168 ^ state.s46;
        state.s123 = state.s55 & state.s123;
        state.s124 = state.s55 & ~state.s124;
        state.s124 = state.s121 ^ state.s124;
        state.s137 = state.s124 ^ state.s137;
        state.s50 = state.s137 ^ state.s50;
        state.s181 = state.s55 & ~state.s181;
        state.s181 = state.s180 ^ state.s181;
        state.s44 = state.s181 ^ state.s44;
        // s68 is updated in place and combined with s60 and s52 into words, several of them equal:
        // s181, s121 and s155 are all s52 | s68; s68 & ~(s68 & ~s60) equals s68 & s60, as s137;
        // s68 | (s60 & ~s68) equals s60 | s68, as s58. Example: s60 = 1100, s68 = 1010 gives 1000
        // and 1110.
        state.s68 = state.s44 ^ state.s68;
        state.s44 = state.s60 ^ state.s68;
        state.s181 = state.s52 | state.s68;
        state.s180 = state.s68 & ~state.s52;
        state.s137 = state.s60 & state.s68;
        // s124 and s111 also take s84, which holds the result folded in from the s67 block.
        state.s124 = state.s84 & state.s137;
        state.s121 = state.s52 | state.s68;
        state.s109 = state.s68 & ~state.s60;
        state.s173 = state.s68 & ~state.s109;
        state.s111 = state.s84 & state.s68;
        state.s155 = state.s52 | state.s68;
        state.s58 = state.s60 | state.s68;
        state.s95 = state.s60 & ~state.s68;
        state.s32 = state.s68 | state.s95;
        // s116 becomes s34 & ~s116 (its incoming value), ANDed with s184, XOR s110, OR s159, XOR
        // s113, then folded into s75.
        state.s116 = state.s34 & ~state.s116;
        state.s116 = state.s116 & state.s184;
        state.s116 = state.s110 ^ state.s116;
        state.s116 = state.s159 | state.s116;
        state.s116 = state.s113 ^ state.s116;
        state.s75 = state.s116 ^ state.s75;
        // s148 keeps the s75 bits outside its previous value, then XORs s125 and s34; s125 is then
        // reset to s148 | s42.
        state.s148 = state.s75 & ~state.s148;
        state.s148 = state.s125 ^ state.s148;
        state.s148 = state.s148 ^ state.s34;
        // From here s148, s42 and s191 are combined with s164 and s143 as masks; s125, s130, s183
        // and s190 are overwritten repeatedly, so each step reads the value left by the one
        // before.
        state.s125 = state.s148 | state.s42;
        state.s116 = state.s191 & ~state.s125;
        state.s113 = state.s125 & ~state.s164;
        state.s110 = state.s125 ^ state.s191;
        state.s110 = state.s110 & state.s164;
        state.s90 = state.s191 & state.s125;
        state.s90 = state.s164 & ~state.s90;
        state.s90 = state.s191 ^ state.s90;
        state.s190 = state.s125 & ~state.s42;
        state.s122 = state.s191 & ~state.s190;
        state.s122 = state.s148 ^ state.s122;
        state.s122 = state.s122 & state.s164;
        state.s130 = state.s191 & ~state.s190;
        state.s116 = state.s190 ^ state.s116;
        state.s116 = state.s164 & ~state.s116;
        state.s190 = state.s191 & ~state.s125;
        state.s160 = state.s191 & state.s148;
        state.s160 = state.s125 ^ state.s160;
        state.s125 = state.s42 & ~state.s148;
        state.s80 = state.s191 & ~state.s148;
        state.s80 = state.s42 ^ state.s80;
        state.s80 = state.s164 & ~state.s80;
        state.s172 = state.s148 & state.s164;
        // s183 = s148 & s42, and s42 & ~s183 reduces to s42 & ~s148.
        state.s183 = state.s148 & state.s42;
        state.s138 = state.s191 & state.s183;
        state.s138 = state.s164 & ~state.s138;
        state.s189 = state.s42 & ~state.s183;
        state.s107 = state.s164 & ~state.s189;
        state.s107 = state.s160 ^ state.s107;
        state.s107 = state.s143 & ~state.s107;
        state.s190 = state.s189 ^ state.s190;
        state.s190 = state.s164 | state.s190;
        state.s190 = state.s191 ^ state.s190;
        state.s107 = state.s190 ^ state.s107;
        state.s190 = state.s183 ^ state.s191;
        state.s189 = state.s190 & state.s164;
        state.s189 = state.s42 ^ state.s189;
        state.s189 = state.s143 & state.s189;
        state.s113 = state.s190 ^ state.s113;
        state.s130 = state.s183 ^ state.s130;
        state.s193 = state.s130 ^ state.s193;
        state.s130 = state.s191 & ~state.s148;
        state.s110 = state.s130 ^ state.s110;
        state.s110 = state.s143 & ~state.s110;
        state.s110 = state.s90 ^ state.s110;
        state.s90 = state.s191 & state.s148;
        state.s90 = state.s90 & state.s164;
        state.s189 = state.s90 ^ state.s189;
        state.s90 = state.s143 & ~state.s90;
        state.s130 = state.s148 & ~state.s42;
        state.s80 = state.s130 ^ state.s80;
        state.s80 = state.s143 & state.s80;
        state.s80 = state.s193 ^ state.s80;
        state.s130 = state.s191 & state.s130;
        state.s130 = state.s183 ^ state.s130;
        state.s193 = state.s164 | state.s130;
        state.s193 = state.s143 & ~state.s193;
        state.s193 = state.s113 ^ state.s193;
        state.s172 = state.s130 ^ state.s172;
        state.s172 = state.s143 & ~state.s172;
        // s148 ^ s42 is XORed into s108, which still holds s191 & s42 from the s73 block.
        state.s130 = state.s148 ^ state.s42;
        state.s108 = state.s130 ^ state.s108;
        state.s138 = state.s108 ^ state.s138;
        state.s90 = state.s138 ^ state.s90;
        state.s138 = state.s191 & state.s130;
        state.s138 = state.s183 ^ state.s138;
        state.s122 = state.s138 ^ state.s122;
        state.s122 = state.s122 ^ state.s143;
        state.s130 = state.s191 & ~state.s130;
        state.s130 = state.s125 ^ state.s130;
        state.s116 = state.s130 ^ state.s116;
        state.s172 = state.s116 ^ state.s172;
        // s131 has held the s67-block result since then; it is ANDed with s75, XORed with s145 and
        // folded into s36.
        state.s131 = state.s131 & state.s75;
        state.s131 = state.s145 ^ state.s131;
        state.s36 = state.s131 ^ state.s36;
        // s36 and s82 form the last selector pair, with s64 masking many of the products built
        // from them.
        state.s131 = state.s36 & ~state.s64;
        state.s145 = state.s64 | state.s36;
        state.s116 = state.s36 ^ state.s82;
        // s130 and s125 both start from s64 | s116; XORing with s116 gives s64 & ~s116. Example:
        // s64 = 1100, s116 = 0110 gives 1110, then 1000.
        state.s130 = state.s64 | state.s116;
        state.s125 = state.s64 | state.s116;
        state.s125 = state.s116 ^ state.s125;
        state.s138 = state.s116 ^ state.s64;
        state.s131 = state.s116 ^ state.s131;
        state.s116 = state.s82 & ~state.s36;
        state.s183 = state.s116 & ~state.s64;
        state.s183 = state.s116 ^ state.s183;
        state.s108 = state.s36 & ~state.s82;
        state.s113 = state.s108 & ~state.s64;
        // s82 & ~(s36 & s82) reduces to s82 & ~s36, the same as s116 just above; s175, s186 and
        // s89 each OR it with s64 before different XORs.
        state.s190 = state.s36 & state.s82;
        state.s160 = state.s82 & ~state.s190;
        state.s175 = state.s64 | state.s160;
        state.s175 = state.s190 ^ state.s175;
        state.s186 = state.s64 | state.s160;
        state.s186 = state.s160 ^ state.s186;
        state.s89 = state.s64 | state.s160;
        state.s89 = state.s36 ^ state.s89;
        state.s132 = state.s190 ^ state.s64;
        state.s197 = state.s190 & ~state.s64;
        // s82 | s36 is read for s59, s160, s103, s199, s188, s130 and s108 before s192 is reset to
        // s116 ^ (s36 & ~s64).
        state.s192 = state.s82 | state.s36;
        state.s59 = state.s192 & ~state.s64;
        state.s59 = state.s160 ^ state.s59;
        state.s160 = state.s64 | state.s192;
        state.s160 = state.s192 ^ state.s160;
        state.s103 = state.s192 & ~state.s64;
        state.s103 = state.s190 ^ state.s103;
        state.s199 = state.s192 ^ state.s199;
        // s192 & ~s82 reduces to s36 & ~s82, which is then split by s64 into s153 and s188.
        state.s188 = state.s192 & ~state.s82;
        state.s153 = state.s64 | state.s188;
        state.s153 = state.s82 ^ state.s153;
        state.s188 = state.s64 | state.s188;
        state.s188 = state.s108 ^ state.s188;
        state.s130 = state.s192 ^ state.s130;
        state.s108 = state.s36 & ~state.s64;
        state.s108 = state.s192 ^ state.s108;
        state.s192 = state.s36 & ~state.s64;
        state.s192 = state.s116 ^ state.s192;
        // s187 is ANDed with s75 and XORed with s178 from the s67 block, and the result is folded
        // into s54.
        state.s187 = state.s75 & state.s187;
        state.s187 = state.s178 ^ state.s187;
        state.s54 = state.s187 ^ state.s54;
        state.s112 = state.s75 & ~state.s112;
        state.s112 = state.s119 ^ state.s112;
        // s146 is updated in place; its incoming value was read at the start by s142. s146 &
        // ~(s146 & ~s164) equals s146 & s164, as s187, and (s164 & ~s146) | s146 equals s164 |
        // s146, as s101. Example: s146 = 1100, s164 = 1010 gives 0100, 1000, 0010, 1110.
        state.s146 = state.s112 ^ state.s146;
        state.s112 = state.s146 & ~state.s164;
        state.s119 = state.s146 & ~state.s112;
        state.s187 = state.s146 & state.s164;
        state.s178 = state.s164 & ~state.s146;
        state.s116 = state.s178 | state.s146;
        state.s101 = state.s164 | state.s146;
        // s120 here is the value updated from the s55 block.
        state.s169 = state.s120 & state.s146;
        // s127 is overwritten for the first time; all earlier reads, including the masks in the
        // s34 block and the XORs into s80 and s143, saw its incoming value.
        state.s127 = state.s34 & ~state.s127;
        state.s127 = state.s163 ^ state.s127;
        state.s127 = state.s72 & ~state.s127;
        state.s127 = state.s129 ^ state.s127;
        state.s127 = state.s88 & state.s127;
        state.s127 = state.s99 ^ state.s127;
        // s31 is updated in place and selects the last block with s63, s47, s39, s93 and s55.
        state.s31 = state.s127 ^ state.s31;
        state.s102 = state.s31 | state.s102;
        state.s102 = state.s98 ^ state.s102;
        state.s97 = state.s31 | state.s97;
        state.s97 = state.s177 ^ state.s97;
        state.s158 = state.s158 & ~state.s31;
        state.s158 = state.s182 ^ state.s158;
        // s93 is read only as a mask here: AND for s158, AND-NOT for s149 and s123.
        state.s158 = state.s158 & state.s93;
        state.s74 = state.s31 | state.s74;
        state.s74 = state.s195 ^ state.s74;
        state.s158 = state.s74 ^ state.s158;
        // s152 takes this result by XOR and is not read elsewhere in the method.
        state.s152 = state.s158 ^ state.s152;
        // s158 = s31 & ~s63, so s63 | s158 equals s63 | s31, and s74 becomes s31 ^ (s47 & (s63 |
        // s31)).
        state.s158 = state.s31 & ~state.s63;
        state.s74 = state.s63 | state.s158;
        state.s74 = state.s47 & state.s74;
        state.s74 = state.s31 ^ state.s74;
        state.s133 = state.s74 ^ state.s133;
        state.s133 = state.s55 & state.s133;
        state.s195 = state.s47 & state.s158;
        state.s182 = state.s39 & ~state.s158;
        state.s177 = state.s47 & state.s158;
        state.s177 = state.s158 ^ state.s177;
        state.s149 = state.s149 & ~state.s31;
        state.s149 = state.s194 ^ state.s149;
        state.s149 = state.s93 & ~state.s149;
        // s31 | s63 is read for s158 and s174 before s194 is XORed with s47 in place.
        state.s194 = state.s31 | state.s63;
        state.s158 = state.s47 & ~state.s194;
        state.s196 = state.s158 ^ state.s196;
        state.s123 = state.s196 ^ state.s123;
        state.s123 = state.s93 & ~state.s123;
        state.s174 = state.s194 ^ state.s174;
        state.s174 = state.s39 & ~state.s174;
        state.s194 = state.s194 ^ state.s47;
        state.s194 = state.s39 & ~state.s194;
        // s63 & ~s31 makes s63 & ~s196 reduce to s63 & s31. Example: s63 = 1100, s31 = 1010 gives
        // 0100 and 1000.
        state.s196 = state.s63 & ~state.s31;
        state.s98 = state.s63 & ~state.s196;
        state.s117 = state.s98 ^ state.s117;
        state.s127 = state.s47 & state.s196;
        // s196 is XORed with s47 after s127 has read the earlier value; s99 and s182 read the new
        // one.
        state.s196 = state.s196 ^ state.s47;
        state.s99 = state.s196 & ~state.s39;
        state.s99 = state.s55 & ~state.s99;
        state.s182 = state.s196 ^ state.s182;
        state.s196 = state.s196 & ~state.s39;
        state.s196 = state.s158 ^ state.s196;
        state.s196 = state.s55 & state.s196;
        // s31 ^ (s47 & s31) reduces to s31 & ~s47; with s31 = 1010 and s47 = 1100 the AND is 1000
        // and the XOR 0010.
        state.s88 = state.s47 & state.s31;
        state.s88 = state.s31 ^ state.s88;
        // s163 = ((s31 ^ s63 ^ s47) & s39) ^ s74 is the last word written; s74 is the value built
        // from s31, s47 and s63 a few steps above.
        state.s129 = state.s31 ^ state.s63;
        state.s163 = state.s129 ^ state.s47;
        state.s163 = state.s163 & state.s39;
        state.s163 = state.s74 ^ state.s163;
    }

    /**
     * The byte argument is never read; construction only forwards the table to the private
     * constructor.
     */
    BitslicedCipher(SettingsTable settingsTable, byte ignored) {
        this(settingsTable);
    }
}
