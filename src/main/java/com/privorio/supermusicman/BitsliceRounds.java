/*
 * Applies one fixed network of XOR, AND, OR and AND-NOT steps to the numbered fields of a shared
 * SettingsTable whenever the byte-array callback fires. The instance holds only a reference to
 * that table, so every update lands in the caller's table and is visible to anyone else holding
 * it. Bitwise operators act on each bit position separately, so a single call evaluates the same
 * boolean circuit in parallel across all bit lanes of the fields. Most fields are read as inputs
 * and later overwritten as scratch, so the order of the steps determines the result, and a second
 * call starts from the values the first one left behind.
 */
package com.privorio.supermusicman;

/**
 * Carries no logic beyond the callback body. Instances can only be built through the two-argument
 * constructor at the bottom, because the one-argument constructor is private; both end up storing
 * the given table.
 */
final class BitsliceRounds implements ByteArrayCallback {
    /**
     * The object's only state. It is assigned once and never replaced, but the table it points to
     * is rewritten on every callback, so the object itself never resets anything between calls.
     */
    private final SettingsTable state;

    /**
     * Stores the reference itself rather than a copy of the fields. Every assignment in onResult
     * therefore mutates the caller's table in place.
     */
    private BitsliceRounds(final SettingsTable table) {
        this.state = table;
    }

    // Runs one pass of the bitsliced boolean network over the shared state; the byte arrays are not read.
    @Override
    public final void onResult(final byte[] input, final byte[] output) {
        // With the next step, x0 becomes the per-bit parity x0 ^ x1 ^ x2; for bits 1, 1 and 0 that
        // gives 0. Its only use is being folded into x3 below, before x0 is reassigned from x5 and
        // x8.
        this.state.x0 ^= this.state.x1;
        this.state.x0 ^= this.state.x2;
        this.state.x3 ^= this.state.x0;
        // x4 is narrowed to the bits that x2 shares with it and is then toggled by the incoming
        // x5. This must happen before x5 is overwritten on the step after, because that is the
        // last point where the table's original x5 can be read.
        this.state.x4 &= this.state.x2;
        this.state.x4 ^= this.state.x5;
        // From here on, x5 holds the parity of x6 and x7, and every later read of x5 sees this
        // value instead of the table's incoming one.
        this.state.x5 = this.state.x6 ^ this.state.x7;
        this.state.x0 = this.state.x5 ^ this.state.x8;
        // Together with the next XOR by x5, this yields x8 AND NOT x5, because OR-ing x5 in and
        // then XOR-ing it out clears exactly the bits that x5 has set. For example, x8 = 1100 and
        // x5 = 1010 give 1110 and then 0100.
        this.state.x1 = this.state.x8 | this.state.x5;
        this.state.x1 ^= this.state.x5;
        this.state.x9 ^= this.state.x1;
        // Recomputes x8 | x5 because x1 was just overwritten and folded into x9. Neither x8 nor x5
        // has changed since the first OR, so this is the same value as before.
        this.state.x1 = this.state.x8 | this.state.x5;
        this.state.x1 &= ~this.state.x10;
        this.state.x1 ^= this.state.x11;
        this.state.x12 ^= this.state.x1;
        // AND-NOT keeps a bit only where x6 is set and x8 is clear; x6 = 1100 and x8 = 1010 give
        // 0100. The pattern a & ~b appears throughout the network as its only form of negation.
        this.state.x1 = this.state.x6 & ~this.state.x8;
        this.state.x1 ^= this.state.x7;
        this.state.x1 |= this.state.x10;
        this.state.x1 ^= this.state.x13;
        this.state.x1 |= this.state.x14;
        this.state.x1 ^= this.state.x9;
        // The partial value of x9 was consumed into x1 on the previous step, so x9 is now free to
        // act as scratch for the x6/x15/x2 branch.
        this.state.x9 = this.state.x6 ^ this.state.x15;
        this.state.x9 &= this.state.x2;
        this.state.x9 ^= this.state.x16;
        // The right-hand side reads x9 as built over the previous three steps, before overwriting
        // it; the result is x10 with those bits cleared, and x4 is then mixed in.
        this.state.x9 = this.state.x10 & ~this.state.x9;
        this.state.x9 ^= this.state.x4;
        this.state.x17 ^= this.state.x9;
        // x17 has just been toggled by x9, x18 absorbs that change, and only then are x17 and x9
        // rebuilt from x18 and x19. Swapping any two of these steps would feed stale values into
        // the masks.
        this.state.x18 ^= this.state.x17;
        this.state.x17 = this.state.x18 & ~this.state.x19;
        this.state.x9 = this.state.x19 | this.state.x18;
        // x16 is reset to the bits shared by x7 and x6. Its earlier table value is discarded here,
        // and everything from this point on sees only this product.
        this.state.x16 = this.state.x7 & this.state.x6;
        this.state.x13 = this.state.x16 & this.state.x10;
        this.state.x13 ^= this.state.x20;
        this.state.x13 &= ~this.state.x14;
        this.state.x21 ^= this.state.x16;
        this.state.x22 ^= this.state.x21;
        this.state.x22 |= this.state.x14;
        this.state.x21 = this.state.x16 & ~this.state.x8;
        this.state.x21 ^= this.state.x5;
        this.state.x21 |= this.state.x10;
        this.state.x21 ^= this.state.x0;
        this.state.x23 ^= this.state.x21;
        this.state.x23 |= this.state.x24;
        this.state.x23 ^= this.state.x25;
        this.state.x26 ^= this.state.x23;
        // x23 and x25 were both read into the x26 update just above before being reused here as
        // x19 and x18 masked by the new x26; moving these two steps earlier would change x26.
        this.state.x23 = this.state.x19 & ~this.state.x26;
        this.state.x25 = this.state.x18 & ~this.state.x26;
        this.state.x21 = this.state.x8 | this.state.x16;
        this.state.x21 ^= this.state.x27;
        // With the next step, x27 becomes x16 AND x8: (x16 & ~x8) ^ x16 keeps exactly the bits of
        // x16 where x8 is set. For x16 = 1100 and x8 = 1010 that is 0100 ^ 1100 = 1000.
        this.state.x27 = this.state.x16 & ~this.state.x8;
        this.state.x27 ^= this.state.x16;
        this.state.x5 = this.state.x27 & ~this.state.x10;
        this.state.x5 ^= this.state.x28;
        this.state.x13 ^= this.state.x5;
        this.state.x13 |= this.state.x24;
        this.state.x13 ^= this.state.x1;
        this.state.x29 ^= this.state.x13;
        // Splits x30 by the freshly updated x29: x13 takes the part where x29 is set, and x1 on
        // the next step takes the part where it is clear. Both pieces are reshaped further by x31.
        this.state.x13 = this.state.x30 & this.state.x29;
        this.state.x1 = this.state.x30 & ~this.state.x29;
        this.state.x1 &= this.state.x31;
        this.state.x1 ^= this.state.x29;
        this.state.x32 ^= this.state.x29;
        this.state.x5 = this.state.x29 & ~this.state.x33;
        // x28 and the continuing x5 receive the same product x30 & x29 & ~x33. x28 keeps it for a
        // later OR with x55, while x5 goes on to absorb x29 and x31.
        this.state.x28 = this.state.x30 & this.state.x5;
        this.state.x5 &= this.state.x30;
        this.state.x5 ^= this.state.x29;
        this.state.x34 ^= this.state.x5;
        this.state.x5 &= ~this.state.x31;
        this.state.x5 ^= this.state.x29;
        this.state.x20 = this.state.x33 & ~this.state.x29;
        this.state.x11 = this.state.x30 & this.state.x20;
        this.state.x11 ^= this.state.x20;
        this.state.x11 &= ~this.state.x31;
        // After this step and the next, x20 equals x31 with the bits of x33 & ~x29 & x30 cleared,
        // and x32 (toggled by x29 above) is then mixed in before x32 is reused.
        this.state.x20 &= this.state.x30;
        this.state.x20 = this.state.x31 & ~this.state.x20;
        this.state.x20 ^= this.state.x32;
        // The toggled x32 has already been folded into x20 on the previous step, which is why x32
        // can be reassigned to x33 | x29 here.
        this.state.x32 = this.state.x33 | this.state.x29;
        this.state.x35 = this.state.x30 & ~this.state.x32;
        this.state.x13 ^= this.state.x32;
        this.state.x13 = this.state.x31 & ~this.state.x13;
        // x32 is x33 | x29 at this point, so AND-NOT x29 leaves x33 & ~x29. The next step then
        // clears those bits from x30.
        this.state.x36 = this.state.x32 & ~this.state.x29;
        this.state.x36 = this.state.x30 & ~this.state.x36;
        this.state.x36 ^= this.state.x32;
        this.state.x32 = this.state.x33 & this.state.x29;
        this.state.x37 = this.state.x32 ^ this.state.x30;
        this.state.x37 |= this.state.x31;
        // x32 now holds x33 & x29, so x29 & ~x32 simplifies to x29 & ~x33. For x29 = 1100 and x33
        // = 1010 that gives 0100.
        this.state.x38 = this.state.x29 & ~this.state.x32;
        this.state.x39 = this.state.x30 & ~this.state.x38;
        this.state.x40 = this.state.x39 & this.state.x31;
        this.state.x39 |= this.state.x31;
        this.state.x39 ^= this.state.x41;
        this.state.x38 = this.state.x30 & ~this.state.x38;
        this.state.x38 ^= this.state.x32;
        this.state.x37 ^= this.state.x38;
        this.state.x42 ^= this.state.x32;
        this.state.x42 &= this.state.x31;
        this.state.x42 ^= this.state.x41;
        // The previous x41 has already been read into x39 and x42, so x41 can now take the parity
        // of x33 and x29, first used to mask x30 and later toggled by x30 itself.
        this.state.x41 = this.state.x33 ^ this.state.x29;
        this.state.x43 = this.state.x30 & ~this.state.x41;
        this.state.x43 ^= this.state.x32;
        this.state.x13 ^= this.state.x43;
        this.state.x41 ^= this.state.x30;
        this.state.x40 ^= this.state.x41;
        this.state.x44 ^= this.state.x27;
        this.state.x44 |= this.state.x14;
        this.state.x44 ^= this.state.x45;
        this.state.x44 &= ~this.state.x24;
        this.state.x44 ^= this.state.x12;
        this.state.x46 ^= this.state.x44;
        // x16 still holds x7 & x6, so x7 & ~x16 equals x7 & ~x6. For x7 = 1100 and x6 = 1010, x16
        // is 1000 and the result is 0100; x8 and x47 are then folded in.
        this.state.x16 = this.state.x7 & ~this.state.x16;
        this.state.x16 |= this.state.x8;
        this.state.x16 ^= this.state.x47;
        this.state.x47 = this.state.x10 & ~this.state.x16;
        this.state.x47 ^= this.state.x0;
        this.state.x48 ^= this.state.x47;
        this.state.x16 &= ~this.state.x10;
        this.state.x16 ^= this.state.x21;
        this.state.x22 ^= this.state.x16;
        this.state.x22 &= ~this.state.x24;
        this.state.x22 ^= this.state.x48;
        this.state.x49 ^= this.state.x22;
        // The steps from here derive masks from x49, which was just updated, and x50. Several
        // fields receive the same value: x48, x47 and x44 get x49 & x50, x22 and x12 get x49 &
        // ~x50, and x16 and x21 get x48 & ~x51. Each copy is modified differently later on.
        this.state.x22 = this.state.x49 & ~this.state.x50;
        this.state.x48 = this.state.x49 & this.state.x50;
        this.state.x16 = this.state.x48 & ~this.state.x51;
        this.state.x21 = this.state.x48 & ~this.state.x51;
        this.state.x47 = this.state.x49 & this.state.x50;
        // With the XOR that follows, x0 becomes x49 OR x50. Where x50 is 1 the XOR sets the bit;
        // where it is 0 the bit of x49 survives.
        this.state.x0 = this.state.x49 & ~this.state.x50;
        this.state.x0 ^= this.state.x50;
        this.state.x44 = this.state.x49 & this.state.x50;
        this.state.x12 = this.state.x49 & ~this.state.x50;
        this.state.x45 = this.state.x52 & ~this.state.x6;
        this.state.x53 ^= this.state.x45;
        this.state.x53 &= ~this.state.x10;
        this.state.x53 ^= this.state.x4;
        this.state.x54 ^= this.state.x53;
        this.state.x55 ^= this.state.x54;
        this.state.x28 |= this.state.x55;
        this.state.x28 ^= this.state.x1;
        this.state.x36 |= this.state.x55;
        this.state.x36 ^= this.state.x38;
        this.state.x11 |= this.state.x55;
        this.state.x11 ^= this.state.x37;
        this.state.x56 ^= this.state.x55;
        // x37 takes x57 | x55, and the next step strips x55 back out, leaving x38 = x57 & ~x55.
        // Both values are used as masks against x58 below.
        this.state.x37 = this.state.x57 | this.state.x55;
        this.state.x38 = this.state.x37 & ~this.state.x55;
        this.state.x1 = this.state.x58 & ~this.state.x38;
        this.state.x1 ^= this.state.x57;
        // With the following XOR, x54 becomes x58 | x37, by the same identity that turns (a & ~b)
        // ^ b into a | b.
        this.state.x54 = this.state.x58 & ~this.state.x37;
        this.state.x54 ^= this.state.x37;
        this.state.x53 = this.state.x58 & ~this.state.x37;
        // x4 takes the shared bits of x57 and x55. The next few steps reuse this as the mask x58 &
        // x4, which lands in x27, x41 and x43, each finished differently.
        this.state.x4 = this.state.x57 & this.state.x55;
        this.state.x27 = this.state.x58 & this.state.x4;
        this.state.x27 ^= this.state.x57;
        this.state.x41 = this.state.x58 & this.state.x4;
        this.state.x43 = this.state.x58 & this.state.x4;
        this.state.x43 ^= this.state.x55;
        // x59 takes x57 & ~x55 and is first read by x53, x60, x61, x62, x63 and x64. Only after
        // those reads is it narrowed in place by x58.
        this.state.x59 = this.state.x57 & ~this.state.x55;
        this.state.x53 ^= this.state.x59;
        this.state.x60 = this.state.x58 & this.state.x59;
        this.state.x61 = this.state.x59 ^ this.state.x58;
        this.state.x62 = this.state.x58 & this.state.x59;
        this.state.x62 ^= this.state.x55;
        this.state.x63 = this.state.x58 & this.state.x59;
        this.state.x64 = this.state.x58 & this.state.x59;
        this.state.x64 ^= this.state.x4;
        this.state.x59 &= this.state.x58;
        this.state.x32 &= ~this.state.x55;
        this.state.x32 ^= this.state.x35;
        this.state.x35 = this.state.x58 & this.state.x55;
        this.state.x35 ^= this.state.x4;
        // x65 holds the bits of x55 that are not in x57. It is folded into x60 before being
        // narrowed by x58, so the two uses see different values.
        this.state.x65 = this.state.x55 & ~this.state.x57;
        this.state.x60 ^= this.state.x65;
        this.state.x65 &= this.state.x58;
        this.state.x13 |= this.state.x55;
        this.state.x13 ^= this.state.x20;
        this.state.x20 = this.state.x58 & this.state.x55;
        this.state.x20 ^= this.state.x57;
        this.state.x34 &= ~this.state.x55;
        this.state.x34 ^= this.state.x42;
        this.state.x39 &= ~this.state.x55;
        this.state.x39 ^= this.state.x40;
        // x40 is reset to the parity of x57 and x55. x42 takes x58 & ~x40 now, and x40 later takes
        // the same value for itself before x57 is mixed in; x65 and x63 read the parity in
        // between.
        this.state.x40 = this.state.x57 ^ this.state.x55;
        this.state.x42 = this.state.x58 & ~this.state.x40;
        this.state.x65 ^= this.state.x40;
        this.state.x63 ^= this.state.x40;
        this.state.x40 = this.state.x58 & ~this.state.x40;
        this.state.x40 ^= this.state.x57;
        this.state.x5 &= ~this.state.x55;
        this.state.x5 ^= this.state.x66;
        this.state.x67 ^= this.state.x45;
        this.state.x68 ^= this.state.x67;
        this.state.x69 ^= this.state.x68;
        // This reads x69 after it has absorbed x68 and then overwrites it with x70 minus those
        // bits. The in-place toggle above must come first.
        this.state.x69 = this.state.x70 & ~this.state.x69;
        this.state.x69 ^= this.state.x71;
        this.state.x72 ^= this.state.x69;
        // x69 and x71 both get x51 & ~x72, and x68 and x67 both get x72 | x51. All four prior
        // values were consumed above, and each copy diverges later.
        this.state.x69 = this.state.x51 & ~this.state.x72;
        this.state.x71 = this.state.x51 & ~this.state.x72;
        this.state.x68 = this.state.x72 | this.state.x51;
        this.state.x67 = this.state.x72 | this.state.x51;
        // With the next XOR, x45 becomes x15 & ~x6, since OR-ing x6 in and XOR-ing it back out
        // clears exactly the x6 bits. It is then restricted to x2 and mixed with x73.
        this.state.x45 = this.state.x15 | this.state.x6;
        this.state.x45 ^= this.state.x6;
        this.state.x45 &= this.state.x2;
        this.state.x45 ^= this.state.x73;
        this.state.x74 ^= this.state.x45;
        this.state.x74 = this.state.x70 & ~this.state.x74;
        this.state.x74 ^= this.state.x3;
        this.state.x75 ^= this.state.x74;
        // From here a long run of steps uses the updated x82 as a selector. Each field is either
        // ANDed with x82 or replaced by x82 AND NOT its own previous value, and then mixed with a
        // partner field.
        this.state.x76 &= ~this.state.x77;
        this.state.x76 ^= this.state.x78;
        this.state.x79 ^= this.state.x76;
        this.state.x79 |= this.state.x80;
        this.state.x79 ^= this.state.x81;
        this.state.x82 ^= this.state.x79;
        this.state.x83 &= this.state.x82;
        this.state.x83 ^= this.state.x84;
        this.state.x83 |= this.state.x85;
        this.state.x84 = this.state.x82 & this.state.x86;
        this.state.x84 ^= this.state.x87;
        this.state.x84 |= this.state.x88;
        this.state.x89 &= this.state.x82;
        this.state.x89 ^= this.state.x90;
        // x91 is read and written in the same step, so the result depends on the table's incoming
        // x91. Later steps in this block that use the form field = x82 & ~field follow the same
        // rule.
        this.state.x91 = this.state.x82 & ~this.state.x91;
        this.state.x91 ^= this.state.x92;
        this.state.x93 &= this.state.x82;
        this.state.x93 ^= this.state.x94;
        this.state.x93 |= this.state.x85;
        this.state.x94 = this.state.x82 & ~this.state.x95;
        this.state.x94 ^= this.state.x96;
        this.state.x84 ^= this.state.x94;
        this.state.x86 &= this.state.x82;
        this.state.x86 ^= this.state.x97;
        this.state.x86 |= this.state.x88;
        this.state.x98 &= this.state.x82;
        this.state.x98 ^= this.state.x99;
        this.state.x98 &= ~this.state.x85;
        this.state.x100 = this.state.x82 & ~this.state.x100;
        this.state.x100 ^= this.state.x101;
        this.state.x83 ^= this.state.x100;
        this.state.x102 ^= this.state.x83;
        // x83 takes x50 & x102. On the next steps x100 derives from it: x50 & ~x83 equals x50 &
        // ~x102, which is then cleared from x49 and toggled by x83.
        this.state.x83 = this.state.x50 & this.state.x102;
        this.state.x44 ^= this.state.x83;
        this.state.x44 |= this.state.x51;
        this.state.x100 = this.state.x50 & ~this.state.x83;
        this.state.x100 = this.state.x49 & ~this.state.x100;
        this.state.x100 ^= this.state.x83;
        this.state.x101 = this.state.x49 & this.state.x83;
        this.state.x99 = this.state.x49 & this.state.x102;
        this.state.x97 = this.state.x99 & ~this.state.x51;
        this.state.x97 ^= this.state.x0;
        this.state.x99 |= this.state.x51;
        // x94 becomes (x50 & ~x102) ^ x49, and x21 absorbs it before being masked by ~x57. x96 on
        // the following lines takes the mirror case x102 & ~x50.
        this.state.x94 = this.state.x50 & ~this.state.x102;
        this.state.x94 ^= this.state.x49;
        this.state.x21 ^= this.state.x94;
        this.state.x21 &= ~this.state.x57;
        this.state.x96 = this.state.x102 & ~this.state.x50;
        this.state.x92 = this.state.x49 & this.state.x96;
        this.state.x92 ^= this.state.x83;
        this.state.x92 |= this.state.x51;
        this.state.x92 ^= this.state.x100;
        this.state.x47 ^= this.state.x96;
        this.state.x100 = this.state.x47 & ~this.state.x51;
        this.state.x100 ^= this.state.x22;
        this.state.x100 &= ~this.state.x57;
        this.state.x100 ^= this.state.x97;
        this.state.x47 = this.state.x51 & ~this.state.x47;
        this.state.x47 ^= this.state.x22;
        this.state.x47 |= this.state.x57;
        this.state.x97 = this.state.x96 & ~this.state.x57;
        this.state.x96 |= this.state.x51;
        // x83 is reused for x102 | x50 after its earlier product was consumed. The XOR gives x90 =
        // x83 ^ x49, and x90 is then reassigned to x83 & ~x50, which is x102 & ~x50.
        this.state.x83 = this.state.x102 | this.state.x50;
        this.state.x90 = this.state.x83 ^ this.state.x49;
        this.state.x44 ^= this.state.x90;
        this.state.x90 = this.state.x83 & ~this.state.x50;
        this.state.x12 ^= this.state.x90;
        this.state.x87 = this.state.x12 | this.state.x51;
        this.state.x87 ^= this.state.x48;
        this.state.x87 &= ~this.state.x57;
        this.state.x12 |= this.state.x51;
        this.state.x12 ^= this.state.x94;
        this.state.x47 ^= this.state.x12;
        // With x83 equal to x102 | x50, this and the next XOR give x12 = x49 | x83, and the
        // following AND-NOT keeps only the bits of x51 outside that union.
        this.state.x12 = this.state.x49 & ~this.state.x83;
        this.state.x12 ^= this.state.x83;
        this.state.x12 = this.state.x51 & ~this.state.x12;
        this.state.x12 ^= this.state.x0;
        this.state.x97 ^= this.state.x12;
        // x12 now takes the parity of x102 and x50, and the next steps fold it into x0, x99, x16
        // and x101, each of which already carries a different mask.
        this.state.x12 = this.state.x102 ^ this.state.x50;
        this.state.x0 = this.state.x49 & this.state.x12;
        this.state.x0 ^= this.state.x90;
        this.state.x96 ^= this.state.x0;
        this.state.x96 &= ~this.state.x57;
        this.state.x96 ^= this.state.x92;
        this.state.x99 ^= this.state.x12;
        this.state.x21 ^= this.state.x99;
        this.state.x16 ^= this.state.x12;
        this.state.x16 |= this.state.x57;
        this.state.x16 ^= this.state.x44;
        this.state.x101 ^= this.state.x12;
        this.state.x101 &= this.state.x51;
        this.state.x101 ^= this.state.x22;
        this.state.x87 ^= this.state.x101;
        this.state.x103 &= this.state.x82;
        this.state.x103 ^= this.state.x104;
        this.state.x86 ^= this.state.x103;
        this.state.x95 = this.state.x82 & ~this.state.x95;
        this.state.x95 ^= this.state.x105;
        this.state.x95 |= this.state.x88;
        this.state.x106 = this.state.x82 & ~this.state.x106;
        this.state.x106 ^= this.state.x107;
        this.state.x106 &= ~this.state.x85;
        this.state.x106 ^= this.state.x91;
        this.state.x108 ^= this.state.x106;
        // x32 still holds x33 & x29 masked by ~x55 and mixed with x35 above. Here it is inverted
        // against x108, and the result feeds x109.
        this.state.x32 = this.state.x108 & ~this.state.x32;
        this.state.x32 ^= this.state.x39;
        this.state.x109 ^= this.state.x32;
        this.state.x28 &= this.state.x108;
        this.state.x28 ^= this.state.x5;
        this.state.x70 ^= this.state.x28;
        this.state.x36 = this.state.x108 & ~this.state.x36;
        this.state.x36 ^= this.state.x13;
        this.state.x110 ^= this.state.x36;
        this.state.x34 = this.state.x108 & ~this.state.x34;
        this.state.x34 ^= this.state.x11;
        // x7 is modified only here, after every earlier read of it. The new value drives the
        // x24/x7 masks below, so moving this step would change both branches.
        this.state.x7 ^= this.state.x34;
        this.state.x111 = this.state.x82 & ~this.state.x111;
        this.state.x111 ^= this.state.x112;
        this.state.x95 ^= this.state.x111;
        // x111 is reused for x113 & x95. Its older value is no longer needed, and the result goes
        // through x86 into x114, which masks the many steps that follow.
        this.state.x111 = this.state.x113 & this.state.x95;
        this.state.x111 ^= this.state.x86;
        this.state.x114 ^= this.state.x111;
        this.state.x111 = this.state.x64 & ~this.state.x114;
        this.state.x111 ^= this.state.x40;
        this.state.x111 = this.state.x33 & ~this.state.x111;
        this.state.x40 = this.state.x1 & ~this.state.x114;
        this.state.x40 ^= this.state.x43;
        this.state.x37 &= ~this.state.x114;
        this.state.x37 ^= this.state.x27;
        this.state.x37 = this.state.x33 & ~this.state.x37;
        this.state.x62 &= ~this.state.x114;
        this.state.x62 ^= this.state.x1;
        this.state.x27 = this.state.x114 & ~this.state.x60;
        this.state.x27 ^= this.state.x4;
        this.state.x54 &= ~this.state.x114;
        this.state.x54 ^= this.state.x55;
        this.state.x37 ^= this.state.x54;
        this.state.x37 |= this.state.x115;
        this.state.x54 = this.state.x1 & ~this.state.x114;
        this.state.x54 ^= this.state.x64;
        this.state.x54 &= this.state.x33;
        this.state.x20 |= this.state.x114;
        this.state.x20 ^= this.state.x61;
        this.state.x54 ^= this.state.x20;
        this.state.x37 ^= this.state.x54;
        // x159 absorbs the x37 chain here. It is read again only later, as a mask against x98 and
        // x64, so this update must come before those steps.
        this.state.x159 ^= this.state.x37;
        this.state.x87 &= ~this.state.x114;
        this.state.x87 ^= this.state.x47;
        this.state.x24 ^= this.state.x87;
        // The updated x24 and x7 are expanded into masks: x37 and x61 both end up as x24 & ~x7,
        // x20 and x112 both as x7 & ~x24, x54 as x7 & x24, and x43 as their parity. For x24 = 1100
        // and x7 = 1010 these are 0100, 0010, 1000 and 0110.
        this.state.x87 = this.state.x24 | this.state.x7;
        this.state.x37 = this.state.x87 & ~this.state.x7;
        this.state.x54 = this.state.x7 & this.state.x24;
        this.state.x20 = this.state.x7 & ~this.state.x54;
        this.state.x61 = this.state.x24 & ~this.state.x7;
        this.state.x43 = this.state.x24 ^ this.state.x7;
        this.state.x112 = this.state.x7 & ~this.state.x24;
        this.state.x63 &= ~this.state.x114;
        this.state.x63 ^= this.state.x38;
        this.state.x38 = this.state.x114 | this.state.x65;
        this.state.x38 ^= this.state.x53;
        this.state.x38 = this.state.x33 & ~this.state.x38;
        this.state.x38 ^= this.state.x62;
        this.state.x100 |= this.state.x114;
        this.state.x100 ^= this.state.x21;
        this.state.x100 ^= this.state.x88;
        this.state.x21 = this.state.x114 & ~this.state.x57;
        this.state.x21 ^= this.state.x64;
        this.state.x21 &= this.state.x33;
        this.state.x21 ^= this.state.x27;
        this.state.x21 |= this.state.x115;
        this.state.x21 ^= this.state.x38;
        this.state.x52 ^= this.state.x21;
        this.state.x41 &= ~this.state.x114;
        this.state.x41 ^= this.state.x59;
        this.state.x41 = this.state.x33 & ~this.state.x41;
        this.state.x41 ^= this.state.x40;
        this.state.x35 |= this.state.x114;
        this.state.x35 ^= this.state.x60;
        this.state.x111 ^= this.state.x35;
        this.state.x96 = this.state.x114 & ~this.state.x96;
        this.state.x96 ^= this.state.x47;
        this.state.x116 ^= this.state.x96;
        this.state.x96 = this.state.x57 & ~this.state.x114;
        this.state.x96 ^= this.state.x56;
        this.state.x96 = this.state.x33 & ~this.state.x96;
        this.state.x97 &= ~this.state.x114;
        this.state.x97 ^= this.state.x16;
        this.state.x117 ^= this.state.x97;
        // Five fields (x97, x16, x47, x60 and x40) receive the same x70 & x117, x56 gets x70 &
        // ~x117, and x35 gets x70 | x117 through the AND-NOT-then-XOR identity.
        this.state.x97 = this.state.x70 & this.state.x117;
        this.state.x16 = this.state.x70 & this.state.x117;
        this.state.x56 = this.state.x70 & ~this.state.x117;
        this.state.x47 = this.state.x70 & this.state.x117;
        this.state.x35 = this.state.x70 & ~this.state.x117;
        this.state.x35 ^= this.state.x117;
        this.state.x60 = this.state.x70 & this.state.x117;
        this.state.x40 = this.state.x70 & this.state.x117;
        this.state.x1 |= this.state.x114;
        this.state.x1 ^= this.state.x42;
        this.state.x96 ^= this.state.x1;
        this.state.x96 &= ~this.state.x115;
        this.state.x96 ^= this.state.x41;
        this.state.x85 ^= this.state.x96;
        // x85 was just toggled by x96, and x96 is then rebuilt as x85 ^ x24 from that new value.
        // Swapping the two steps would give a different x96.
        this.state.x96 = this.state.x85 ^ this.state.x24;
        this.state.x4 |= this.state.x114;
        this.state.x4 ^= this.state.x65;
        this.state.x4 = this.state.x33 & ~this.state.x4;
        this.state.x4 ^= this.state.x63;
        this.state.x4 |= this.state.x115;
        this.state.x4 ^= this.state.x111;
        this.state.x4 ^= this.state.x113;
        this.state.x95 |= this.state.x113;
        this.state.x95 ^= this.state.x86;
        this.state.x118 ^= this.state.x95;
        // With the next two steps, x95 becomes (x120 & ~(x119 | x118)) ^ x118. For a lane where
        // x118 = 1 the result is always 1, since the masked term is then 0.
        this.state.x95 = this.state.x119 | this.state.x118;
        this.state.x95 = this.state.x120 & ~this.state.x95;
        this.state.x95 ^= this.state.x118;
        // x86 takes x118 & ~x119, and x111 then takes x118 & ~x86, which simplifies to x118 &
        // x119.
        this.state.x86 = this.state.x118 & ~this.state.x119;
        this.state.x111 = this.state.x118 & ~this.state.x86;
        this.state.x63 = this.state.x121 | this.state.x111;
        this.state.x65 = this.state.x120 & this.state.x86;
        this.state.x65 ^= this.state.x86;
        this.state.x122 ^= this.state.x86;
        this.state.x122 &= ~this.state.x121;
        this.state.x122 ^= this.state.x123;
        this.state.x122 &= this.state.x30;
        this.state.x41 = this.state.x120 & this.state.x86;
        this.state.x124 ^= this.state.x86;
        this.state.x122 ^= this.state.x124;
        this.state.x122 &= ~this.state.x29;
        this.state.x124 = this.state.x120 & ~this.state.x118;
        this.state.x125 ^= this.state.x118;
        this.state.x125 &= ~this.state.x121;
        this.state.x125 ^= this.state.x118;
        this.state.x125 &= this.state.x30;
        this.state.x125 ^= this.state.x95;
        this.state.x125 |= this.state.x29;
        this.state.x95 = this.state.x118 & ~this.state.x121;
        this.state.x95 ^= this.state.x65;
        this.state.x95 &= this.state.x30;
        this.state.x95 ^= this.state.x126;
        this.state.x95 |= this.state.x29;
        this.state.x126 = this.state.x119 & ~this.state.x118;
        this.state.x1 = this.state.x120 & ~this.state.x126;
        this.state.x1 ^= this.state.x118;
        this.state.x1 |= this.state.x121;
        this.state.x1 ^= this.state.x41;
        this.state.x1 &= this.state.x30;
        this.state.x41 = this.state.x120 & ~this.state.x126;
        this.state.x41 &= ~this.state.x121;
        this.state.x42 = this.state.x126 & ~this.state.x121;
        this.state.x126 &= this.state.x120;
        this.state.x126 ^= this.state.x119;
        this.state.x126 &= this.state.x121;
        this.state.x126 = this.state.x30 & ~this.state.x126;
        this.state.x59 = this.state.x119 & this.state.x118;
        this.state.x21 = this.state.x120 & this.state.x59;
        this.state.x21 ^= this.state.x118;
        this.state.x21 &= ~this.state.x121;
        this.state.x21 ^= this.state.x65;
        this.state.x21 = this.state.x30 & ~this.state.x21;
        this.state.x59 ^= this.state.x120;
        this.state.x59 &= this.state.x121;
        this.state.x59 ^= this.state.x123;
        this.state.x59 &= this.state.x30;
        // x123, x63 and x65 form a running parity: x119 ^ x118, then ^ x120, then ^ x121. For bits
        // 1, 1, 0 and 1 these are 0, 0 and 1.
        this.state.x123 = this.state.x119 ^ this.state.x118;
        this.state.x65 = this.state.x120 & ~this.state.x123;
        this.state.x65 ^= this.state.x111;
        this.state.x63 ^= this.state.x65;
        this.state.x59 ^= this.state.x63;
        this.state.x63 = this.state.x123 ^ this.state.x120;
        this.state.x65 = this.state.x63 ^ this.state.x121;
        this.state.x126 ^= this.state.x65;
        this.state.x125 ^= this.state.x126;
        this.state.x127 ^= this.state.x125;
        this.state.x35 &= ~this.state.x127;
        this.state.x125 = this.state.x127 & this.state.x70;
        this.state.x124 ^= this.state.x123;
        this.state.x41 ^= this.state.x124;
        this.state.x21 ^= this.state.x41;
        this.state.x95 ^= this.state.x21;
        this.state.x128 ^= this.state.x95;
        // x128 and x110 are expanded into masks: their parity, their OR, x128 & ~x110 (twice, via
        // x41 and x124), their AND, and x110 & ~x128 (x110 with the shared bits removed).
        this.state.x95 = this.state.x128 ^ this.state.x110;
        this.state.x21 = this.state.x128 | this.state.x110;
        this.state.x41 = this.state.x21 & ~this.state.x110;
        this.state.x124 = this.state.x128 & ~this.state.x110;
        this.state.x126 = this.state.x110 & this.state.x128;
        this.state.x65 = this.state.x110 & ~this.state.x126;
        this.state.x111 = this.state.x120 & this.state.x123;
        this.state.x111 ^= this.state.x86;
        this.state.x42 ^= this.state.x111;
        this.state.x111 = this.state.x30 & this.state.x42;
        this.state.x111 ^= this.state.x42;
        this.state.x111 |= this.state.x29;
        this.state.x111 ^= this.state.x59;
        this.state.x129 ^= this.state.x111;
        this.state.x96 &= ~this.state.x129;
        this.state.x111 = this.state.x120 & ~this.state.x123;
        this.state.x111 ^= this.state.x123;
        this.state.x111 |= this.state.x121;
        this.state.x111 ^= this.state.x63;
        this.state.x1 ^= this.state.x111;
        this.state.x122 ^= this.state.x1;
        this.state.x15 ^= this.state.x122;
        this.state.x130 = this.state.x82 & ~this.state.x130;
        this.state.x130 ^= this.state.x131;
        this.state.x98 ^= this.state.x130;
        this.state.x132 ^= this.state.x98;
        this.state.x133 |= this.state.x132;
        this.state.x133 ^= this.state.x134;
        this.state.x133 = this.state.x75 & ~this.state.x133;
        // x134 takes x18 & x132, so x98 = x132 & ~x134 simplifies to x132 & ~x18. x98 is toggled
        // by x19 only after x9 has read it.
        this.state.x134 = this.state.x18 & this.state.x132;
        this.state.x98 = this.state.x132 & ~this.state.x134;
        this.state.x130 = this.state.x19 | this.state.x98;
        this.state.x130 ^= this.state.x134;
        this.state.x131 = this.state.x26 | this.state.x130;
        this.state.x122 = this.state.x26 | this.state.x98;
        this.state.x9 ^= this.state.x98;
        this.state.x98 ^= this.state.x19;
        // x19 | x134 is computed three times, into x1 twice and into x111, because each copy is
        // immediately changed. The second copy, XOR-ed with x134, equals x19 & ~x134.
        this.state.x1 = this.state.x19 | this.state.x134;
        this.state.x1 ^= this.state.x132;
        this.state.x17 ^= this.state.x134;
        this.state.x17 |= this.state.x26;
        this.state.x17 ^= this.state.x1;
        this.state.x1 = this.state.x19 | this.state.x134;
        this.state.x1 ^= this.state.x134;
        this.state.x1 |= this.state.x26;
        this.state.x111 = this.state.x19 | this.state.x134;
        this.state.x63 = this.state.x135 & this.state.x132;
        this.state.x63 ^= this.state.x136;
        this.state.x63 = this.state.x75 & ~this.state.x63;
        this.state.x123 = this.state.x132 & ~this.state.x19;
        this.state.x59 = this.state.x26 | this.state.x123;
        this.state.x59 ^= this.state.x98;
        this.state.x135 &= ~this.state.x132;
        this.state.x135 ^= this.state.x137;
        this.state.x133 ^= this.state.x135;
        this.state.x136 |= this.state.x132;
        this.state.x136 ^= this.state.x138;
        this.state.x138 = this.state.x18 & ~this.state.x132;
        this.state.x139 |= this.state.x132;
        this.state.x139 ^= this.state.x140;
        this.state.x63 ^= this.state.x139;
        this.state.x141 &= this.state.x132;
        this.state.x141 ^= this.state.x137;
        // x137 takes the parity of x18 and x132. x139 and x135 both derive x137 & ~x19 from it,
        // and x135 is then toggled by x18.
        this.state.x137 = this.state.x18 ^ this.state.x132;
        this.state.x111 ^= this.state.x137;
        this.state.x111 &= ~this.state.x26;
        this.state.x139 = this.state.x137 & ~this.state.x19;
        this.state.x135 = this.state.x19 | this.state.x137;
        this.state.x135 ^= this.state.x138;
        this.state.x25 ^= this.state.x135;
        this.state.x135 = this.state.x137 & ~this.state.x19;
        this.state.x135 ^= this.state.x18;
        this.state.x142 &= ~this.state.x132;
        this.state.x142 ^= this.state.x140;
        this.state.x142 &= this.state.x75;
        this.state.x142 ^= this.state.x136;
        this.state.x136 = this.state.x26 & ~this.state.x142;
        this.state.x136 ^= this.state.x133;
        this.state.x10 ^= this.state.x136;
        this.state.x142 &= ~this.state.x26;
        this.state.x142 ^= this.state.x133;
        this.state.x143 ^= this.state.x142;
        // x142, x133 and x136 all receive x143 | x109, and XOR-ing x109 back out turns x136 into
        // x143 & ~x109. x140 takes the parity.
        this.state.x142 = this.state.x143 | this.state.x109;
        this.state.x133 = this.state.x143 | this.state.x109;
        this.state.x136 = this.state.x143 | this.state.x109;
        this.state.x136 ^= this.state.x109;
        this.state.x140 = this.state.x109 ^ this.state.x143;
        this.state.x144 &= ~this.state.x132;
        this.state.x144 ^= this.state.x145;
        this.state.x144 &= this.state.x75;
        this.state.x144 ^= this.state.x141;
        this.state.x141 = this.state.x26 | this.state.x144;
        this.state.x141 ^= this.state.x63;
        this.state.x146 ^= this.state.x141;
        // x141 takes x127 & ~x146, so x145 = x127 & ~x141 simplifies to x127 & x146. For x127 =
        // 1100 and x146 = 1010 these are 0100 and 1000.
        this.state.x141 = this.state.x127 & ~this.state.x146;
        this.state.x145 = this.state.x127 & ~this.state.x141;
        this.state.x138 = this.state.x146 & this.state.x127;
        this.state.x98 = this.state.x146 & ~this.state.x127;
        // x98 is x146 & ~x127 here, so x42 equals x127 | x146, the same value x64 receives a few
        // steps later. x86 and x38 share x98 & x159, and x62 and x53 share x159 & ~x64.
        this.state.x42 = this.state.x127 | this.state.x98;
        this.state.x86 = this.state.x98 & this.state.x159;
        this.state.x38 = this.state.x98 & this.state.x159;
        this.state.x27 = this.state.x146 ^ this.state.x127;
        this.state.x64 = this.state.x146 | this.state.x127;
        this.state.x62 = this.state.x159 & ~this.state.x64;
        this.state.x53 = this.state.x159 & ~this.state.x64;
        this.state.x34 = this.state.x64 & this.state.x159;
        this.state.x144 &= this.state.x26;
        this.state.x144 ^= this.state.x63;
        this.state.x147 ^= this.state.x144;
        this.state.x144 = this.state.x132 & ~this.state.x19;
        this.state.x144 ^= this.state.x137;
        this.state.x1 ^= this.state.x144;
        // x144 takes x132 & ~x18. x63 and x11 both start from x144 & ~x19, and XOR-ing x144 back
        // into x11 leaves x144 & x19.
        this.state.x144 = this.state.x132 & ~this.state.x18;
        this.state.x63 = this.state.x144 & ~this.state.x19;
        this.state.x63 ^= this.state.x134;
        this.state.x11 = this.state.x144 & ~this.state.x19;
        this.state.x11 ^= this.state.x144;
        this.state.x111 ^= this.state.x11;
        this.state.x144 &= ~this.state.x19;
        this.state.x144 ^= this.state.x137;
        this.state.x131 ^= this.state.x144;
        this.state.x144 = this.state.x132 & ~this.state.x19;
        this.state.x144 ^= this.state.x134;
        this.state.x144 &= ~this.state.x26;
        // The old x134 (x18 & x132) was last read on the step before, so x134 can now hold x132 |
        // x18. With the XOR below, x137 becomes x134 & x19.
        this.state.x134 = this.state.x132 | this.state.x18;
        this.state.x144 ^= this.state.x134;
        this.state.x137 = this.state.x134 & ~this.state.x19;
        this.state.x137 ^= this.state.x134;
        this.state.x137 &= this.state.x26;
        this.state.x137 ^= this.state.x123;
        // With the next XOR, x123 becomes x19 & ~x134, the bits of x19 outside x132 | x18.
        this.state.x123 = this.state.x19 | this.state.x134;
        this.state.x123 ^= this.state.x134;
        this.state.x11 = this.state.x26 | this.state.x123;
        this.state.x11 ^= this.state.x130;
        this.state.x122 ^= this.state.x123;
        this.state.x130 = this.state.x123 & this.state.x26;
        // x134 is x132 | x18 here, so this AND-NOT leaves x18 & ~x132. The value goes into x23,
        // x130 and x36.
        this.state.x36 = this.state.x134 & ~this.state.x132;
        this.state.x23 ^= this.state.x36;
        this.state.x130 ^= this.state.x36;
        this.state.x36 |= this.state.x26;
        this.state.x36 ^= this.state.x123;
        this.state.x139 ^= this.state.x134;
        this.state.x139 |= this.state.x26;
        this.state.x139 ^= this.state.x9;
        this.state.x148 = this.state.x82 & ~this.state.x148;
        this.state.x148 ^= this.state.x149;
        this.state.x93 ^= this.state.x148;
        this.state.x77 ^= this.state.x93;
        // With the next XOR, x93 becomes x18 | x77, by the same (a & ~b) ^ b identity, using the
        // x77 just updated from x93.
        this.state.x93 = this.state.x18 & ~this.state.x77;
        this.state.x93 ^= this.state.x77;
        this.state.x148 = this.state.x77 & ~this.state.x72;
        this.state.x149 = this.state.x77 ^ this.state.x72;
        this.state.x9 = this.state.x77 & ~this.state.x51;
        this.state.x134 = this.state.x9 & ~this.state.x72;
        this.state.x68 ^= this.state.x9;
        this.state.x68 = this.state.x50 & ~this.state.x68;
        this.state.x9 = this.state.x77 & ~this.state.x46;
        this.state.x123 = this.state.x72 | this.state.x77;
        this.state.x13 = this.state.x51 & this.state.x77;
        this.state.x28 = this.state.x13 & ~this.state.x72;
        this.state.x134 ^= this.state.x13;
        this.state.x134 |= this.state.x50;
        this.state.x123 ^= this.state.x13;
        this.state.x123 ^= this.state.x50;
        // x13 holds x51 & x77, so x77 & ~x13 simplifies to x77 & ~x51. x32, x39 and x148 then
        // build on it.
        this.state.x5 = this.state.x77 & ~this.state.x13;
        this.state.x32 = this.state.x72 | this.state.x5;
        this.state.x39 = this.state.x32 & ~this.state.x50;
        this.state.x32 |= this.state.x50;
        this.state.x148 ^= this.state.x5;
        this.state.x106 = this.state.x13 & ~this.state.x50;
        this.state.x91 = this.state.x77 & ~this.state.x50;
        this.state.x107 = this.state.x51 & ~this.state.x77;
        // x103 and x104 both start from x107 & ~x72 and are then finished separately. x104 is
        // toggled by x77, masked by x50 and mixed with x5.
        this.state.x103 = this.state.x107 & ~this.state.x72;
        this.state.x104 = this.state.x107 & ~this.state.x72;
        this.state.x104 ^= this.state.x77;
        this.state.x104 &= this.state.x50;
        this.state.x104 ^= this.state.x5;
        this.state.x69 ^= this.state.x107;
        this.state.x69 &= ~this.state.x50;
        this.state.x107 = this.state.x51 | this.state.x77;
        this.state.x103 ^= this.state.x107;
        this.state.x91 ^= this.state.x103;
        this.state.x103 = this.state.x72 | this.state.x107;
        this.state.x103 ^= this.state.x13;
        this.state.x103 |= this.state.x50;
        this.state.x103 ^= this.state.x107;
        this.state.x107 |= this.state.x72;
        this.state.x68 ^= this.state.x107;
        this.state.x106 ^= this.state.x107;
        this.state.x107 |= this.state.x50;
        this.state.x13 = this.state.x77 & ~this.state.x72;
        this.state.x101 = this.state.x13 & ~this.state.x50;
        this.state.x101 ^= this.state.x149;
        // x149 is reused for x51 ^ x77 after its earlier value x77 ^ x72 was folded into x101 just
        // above. The ordering keeps each reader seeing the intended parity.
        this.state.x149 = this.state.x51 ^ this.state.x77;
        this.state.x22 = this.state.x72 | this.state.x149;
        this.state.x22 |= this.state.x50;
        this.state.x12 = this.state.x72 | this.state.x149;
        this.state.x12 ^= this.state.x77;
        this.state.x22 ^= this.state.x12;
        this.state.x71 ^= this.state.x149;
        this.state.x107 ^= this.state.x71;
        this.state.x71 = this.state.x149 & ~this.state.x72;
        this.state.x71 &= this.state.x50;
        this.state.x71 ^= this.state.x13;
        this.state.x67 ^= this.state.x149;
        this.state.x69 ^= this.state.x67;
        this.state.x28 ^= this.state.x149;
        this.state.x134 ^= this.state.x28;
        this.state.x149 ^= this.state.x72;
        this.state.x39 ^= this.state.x149;
        this.state.x150 &= ~this.state.x82;
        this.state.x150 ^= this.state.x105;
        // x88 is replaced by x150 with the old x88 bits removed. The right-hand side reads x88
        // before overwriting it, so the table's incoming value matters here.
        this.state.x88 = this.state.x150 & ~this.state.x88;
        this.state.x88 ^= this.state.x89;
        this.state.x89 = this.state.x113 & this.state.x88;
        this.state.x89 ^= this.state.x84;
        this.state.x151 ^= this.state.x89;
        this.state.x139 |= this.state.x151;
        this.state.x139 ^= this.state.x23;
        this.state.x36 &= ~this.state.x151;
        this.state.x36 ^= this.state.x130;
        this.state.x36 = this.state.x152 & ~this.state.x36;
        this.state.x130 = this.state.x18 & this.state.x151;
        this.state.x23 = this.state.x130 & ~this.state.x46;
        // x89 takes x151 | x77, so x105 = x89 & ~x77 simplifies to x151 & ~x77. For x151 = 1100
        // and x77 = 1010 that gives 0100.
        this.state.x89 = this.state.x151 | this.state.x77;
        this.state.x150 = this.state.x89 | this.state.x46;
        this.state.x105 = this.state.x89 & ~this.state.x77;
        // x149, x28 and x105 all receive x18 & ~x105. Because the third assignment overwrites x105
        // itself, it has to come last; otherwise the first two would read the new value.
        this.state.x149 = this.state.x18 & ~this.state.x105;
        this.state.x28 = this.state.x18 & ~this.state.x105;
        this.state.x105 = this.state.x18 & ~this.state.x105;
        this.state.x105 ^= this.state.x77;
        this.state.x105 &= ~this.state.x46;
        this.state.x67 = this.state.x18 & ~this.state.x89;
        this.state.x67 |= this.state.x46;
        // x13 takes x77 & x151. x44 then becomes x77 & ~x151, and x99 becomes x13 & ~x18 through
        // the XOR identity.
        this.state.x13 = this.state.x77 & this.state.x151;
        this.state.x28 ^= this.state.x13;
        this.state.x12 = this.state.x28 & ~this.state.x46;
        this.state.x44 = this.state.x77 & ~this.state.x13;
        this.state.x99 = this.state.x18 & this.state.x13;
        this.state.x99 ^= this.state.x13;
        this.state.x150 ^= this.state.x99;
        this.state.x122 &= ~this.state.x151;
        this.state.x122 ^= this.state.x59;
        this.state.x122 = this.state.x152 & ~this.state.x122;
        this.state.x122 ^= this.state.x139;
        this.state.x14 ^= this.state.x122;
        this.state.x122 = this.state.x14 & this.state.x87;
        this.state.x135 &= ~this.state.x151;
        this.state.x135 ^= this.state.x137;
        this.state.x135 = this.state.x152 & ~this.state.x135;
        this.state.x137 = this.state.x151 & ~this.state.x77;
        this.state.x139 = this.state.x18 & this.state.x137;
        this.state.x139 ^= this.state.x13;
        this.state.x23 ^= this.state.x139;
        this.state.x23 &= this.state.x153;
        this.state.x23 ^= this.state.x150;
        this.state.x23 &= ~this.state.x154;
        this.state.x139 &= this.state.x153;
        this.state.x150 = this.state.x18 & this.state.x137;
        this.state.x150 ^= this.state.x89;
        this.state.x150 |= this.state.x46;
        this.state.x150 ^= this.state.x93;
        this.state.x150 = this.state.x153 & ~this.state.x150;
        this.state.x63 |= this.state.x151;
        this.state.x63 ^= this.state.x1;
        this.state.x135 ^= this.state.x63;
        this.state.x155 ^= this.state.x135;
        // x135 takes the parity of x128 and x155, and x63 and x135 then both receive x109 & ~x135.
        // The second step reads x135 before replacing it, so both get the same value. x1 becomes
        // x155 | x128.
        this.state.x135 = this.state.x128 ^ this.state.x155;
        this.state.x63 = this.state.x109 & ~this.state.x135;
        this.state.x135 = this.state.x109 & ~this.state.x135;
        this.state.x1 = this.state.x155 & ~this.state.x128;
        this.state.x1 ^= this.state.x128;
        // x18 & ~x151 is computed twice, into x93 each time, because the first copy is folded into
        // x12 before x93 is rebuilt along a different path.
        this.state.x93 = this.state.x18 & ~this.state.x151;
        this.state.x93 ^= this.state.x13;
        this.state.x12 ^= this.state.x93;
        this.state.x12 = this.state.x153 & ~this.state.x12;
        this.state.x93 = this.state.x18 & ~this.state.x151;
        this.state.x93 ^= this.state.x77;
        this.state.x93 &= ~this.state.x46;
        this.state.x93 ^= this.state.x28;
        this.state.x93 &= this.state.x153;
        this.state.x28 = this.state.x77 & ~this.state.x151;
        this.state.x13 = this.state.x18 & this.state.x28;
        this.state.x13 ^= this.state.x151;
        this.state.x13 |= this.state.x46;
        this.state.x89 = this.state.x28 ^ this.state.x18;
        this.state.x59 = this.state.x46 & this.state.x89;
        this.state.x59 ^= this.state.x130;
        this.state.x59 &= this.state.x153;
        this.state.x130 = this.state.x89 & ~this.state.x46;
        this.state.x9 ^= this.state.x89;
        this.state.x93 ^= this.state.x9;
        this.state.x93 &= ~this.state.x154;
        this.state.x28 &= this.state.x18;
        this.state.x13 ^= this.state.x28;
        this.state.x13 &= this.state.x153;
        this.state.x28 = this.state.x151 ^ this.state.x77;
        this.state.x9 = this.state.x18 & ~this.state.x28;
        this.state.x9 ^= this.state.x137;
        this.state.x9 &= this.state.x46;
        this.state.x9 ^= this.state.x99;
        this.state.x9 = this.state.x153 & ~this.state.x9;
        this.state.x130 ^= this.state.x28;
        this.state.x59 ^= this.state.x130;
        this.state.x59 |= this.state.x154;
        this.state.x130 = this.state.x28 ^ this.state.x46;
        this.state.x12 ^= this.state.x130;
        this.state.x93 ^= this.state.x12;
        // x8, read since the very first steps, is updated only here. The following block expands
        // the new x8 against x24, x85, x14 and x10, so every one of those masks depends on this
        // step.
        this.state.x8 ^= this.state.x93;
        this.state.x93 = this.state.x8 | this.state.x24;
        this.state.x93 &= ~this.state.x14;
        this.state.x12 = this.state.x24 & ~this.state.x8;
        this.state.x122 ^= this.state.x12;
        this.state.x122 = this.state.x10 & ~this.state.x122;
        this.state.x12 = this.state.x8 | this.state.x24;
        this.state.x12 ^= this.state.x87;
        this.state.x130 = this.state.x12 & this.state.x14;
        this.state.x12 &= this.state.x14;
        this.state.x99 = this.state.x8 | this.state.x24;
        this.state.x99 ^= this.state.x54;
        this.state.x137 = this.state.x14 & ~this.state.x99;
        this.state.x43 |= this.state.x8;
        this.state.x43 ^= this.state.x24;
        // With the next XOR, x92 becomes x85 & x8; for x85 = 1100 and x8 = 1010 that gives 1000.
        // x0 and x90 then mask it by x24 and x129.
        this.state.x92 = this.state.x85 & ~this.state.x8;
        this.state.x92 ^= this.state.x85;
        this.state.x0 = this.state.x92 & ~this.state.x24;
        this.state.x90 = this.state.x92 & ~this.state.x129;
        this.state.x83 = this.state.x87 & ~this.state.x8;
        this.state.x83 ^= this.state.x37;
        this.state.x12 ^= this.state.x83;
        this.state.x12 = this.state.x10 & ~this.state.x12;
        // With the next XOR, x83 becomes x8 & ~x85. x94 and x83 then both take that value ANDed
        // with x24.
        this.state.x83 = this.state.x8 | this.state.x85;
        this.state.x83 ^= this.state.x85;
        this.state.x94 = this.state.x83 & this.state.x24;
        this.state.x83 &= this.state.x24;
        this.state.x48 = this.state.x8 | this.state.x20;
        this.state.x79 = this.state.x14 | this.state.x48;
        this.state.x79 ^= this.state.x99;
        this.state.x122 ^= this.state.x79;
        this.state.x130 ^= this.state.x48;
        this.state.x130 = this.state.x10 & ~this.state.x130;
        this.state.x20 |= this.state.x8;
        this.state.x20 ^= this.state.x87;
        this.state.x137 ^= this.state.x20;
        this.state.x48 = this.state.x24 & ~this.state.x8;
        this.state.x48 ^= this.state.x112;
        this.state.x48 &= ~this.state.x14;
        this.state.x48 ^= this.state.x20;
        this.state.x48 &= this.state.x10;
        this.state.x79 = this.state.x61 & ~this.state.x8;
        this.state.x79 ^= this.state.x7;
        this.state.x93 ^= this.state.x79;
        this.state.x12 ^= this.state.x93;
        this.state.x93 = this.state.x61 & ~this.state.x8;
        this.state.x99 = this.state.x8 | this.state.x85;
        this.state.x99 = this.state.x24 & ~this.state.x99;
        this.state.x99 |= this.state.x129;
        this.state.x81 = this.state.x8 | this.state.x87;
        this.state.x80 = this.state.x8 | this.state.x37;
        this.state.x80 ^= this.state.x54;
        this.state.x80 = this.state.x14 & ~this.state.x80;
        this.state.x80 ^= this.state.x81;
        this.state.x48 ^= this.state.x80;
        this.state.x87 ^= this.state.x8;
        this.state.x87 &= this.state.x14;
        // With the XOR by x37, x80 becomes x8 & ~x37, where x37 still holds x24 & ~x7 from the
        // expansion above.
        this.state.x80 = this.state.x8 | this.state.x37;
        this.state.x80 ^= this.state.x37;
        this.state.x87 ^= this.state.x80;
        this.state.x87 &= this.state.x10;
        this.state.x81 = this.state.x80 & ~this.state.x14;
        this.state.x81 ^= this.state.x20;
        this.state.x130 ^= this.state.x81;
        this.state.x61 &= ~this.state.x8;
        this.state.x61 ^= this.state.x54;
        this.state.x54 = this.state.x14 & ~this.state.x61;
        this.state.x54 ^= this.state.x43;
        this.state.x43 = this.state.x8 | this.state.x7;
        this.state.x43 = this.state.x14 & ~this.state.x43;
        this.state.x43 ^= this.state.x79;
        this.state.x87 ^= this.state.x43;
        this.state.x43 = this.state.x8 | this.state.x85;
        this.state.x79 = this.state.x14 & ~this.state.x8;
        this.state.x79 ^= this.state.x93;
        this.state.x79 = this.state.x10 & ~this.state.x79;
        this.state.x79 ^= this.state.x54;
        // x54 takes the parity of x85 and x8, and is shared by x0 and x112 before both are widened
        // by x129.
        this.state.x54 = this.state.x85 ^ this.state.x8;
        this.state.x0 ^= this.state.x54;
        this.state.x0 |= this.state.x129;
        this.state.x37 ^= this.state.x8;
        this.state.x37 &= this.state.x14;
        this.state.x37 ^= this.state.x80;
        this.state.x37 = this.state.x10 & ~this.state.x37;
        this.state.x37 ^= this.state.x137;
        this.state.x137 = this.state.x112 ^ this.state.x8;
        this.state.x137 = this.state.x14 & ~this.state.x137;
        this.state.x137 ^= this.state.x61;
        this.state.x137 &= this.state.x10;
        this.state.x112 &= ~this.state.x8;
        this.state.x112 ^= this.state.x24;
        this.state.x112 = this.state.x14 & ~this.state.x112;
        this.state.x137 ^= this.state.x112;
        this.state.x112 = this.state.x85 & ~this.state.x8;
        this.state.x112 |= this.state.x24;
        this.state.x112 ^= this.state.x54;
        this.state.x112 |= this.state.x129;
        this.state.x149 ^= this.state.x28;
        this.state.x67 ^= this.state.x149;
        this.state.x150 ^= this.state.x67;
        this.state.x67 = this.state.x46 & this.state.x28;
        this.state.x67 ^= this.state.x89;
        this.state.x13 ^= this.state.x67;
        this.state.x59 ^= this.state.x13;
        this.state.x156 ^= this.state.x59;
        // x59 and x13 both get x21 & ~x156, and x13 is then toggled by x41. x128 & ~x156 is
        // likewise rebuilt several times into x80, x93, x81, x76 and x65, because each copy is
        // modified right away.
        this.state.x59 = this.state.x21 & ~this.state.x156;
        this.state.x13 = this.state.x21 & ~this.state.x156;
        this.state.x13 ^= this.state.x41;
        this.state.x67 = this.state.x4 & this.state.x13;
        this.state.x89 = this.state.x126 & ~this.state.x156;
        this.state.x89 &= this.state.x4;
        this.state.x149 = this.state.x124 & ~this.state.x156;
        this.state.x149 ^= this.state.x65;
        this.state.x149 = this.state.x146 & ~this.state.x149;
        this.state.x61 = this.state.x156 | this.state.x128;
        this.state.x61 ^= this.state.x110;
        this.state.x61 &= this.state.x4;
        this.state.x80 = this.state.x128 & ~this.state.x156;
        this.state.x80 ^= this.state.x110;
        this.state.x93 = this.state.x128 & ~this.state.x156;
        this.state.x93 ^= this.state.x21;
        this.state.x93 &= this.state.x4;
        this.state.x81 = this.state.x128 & ~this.state.x156;
        this.state.x81 ^= this.state.x41;
        this.state.x93 ^= this.state.x81;
        this.state.x93 = this.state.x146 & ~this.state.x93;
        this.state.x81 = this.state.x156 | this.state.x126;
        this.state.x20 = this.state.x4 & ~this.state.x81;
        this.state.x76 = this.state.x124 ^ this.state.x156;
        this.state.x89 ^= this.state.x76;
        this.state.x76 = this.state.x21 & ~this.state.x156;
        this.state.x76 ^= this.state.x128;
        this.state.x76 |= this.state.x4;
        this.state.x76 ^= this.state.x80;
        this.state.x78 = this.state.x95 ^ this.state.x156;
        this.state.x78 &= this.state.x4;
        this.state.x78 ^= this.state.x59;
        this.state.x78 = this.state.x146 & ~this.state.x78;
        this.state.x78 ^= this.state.x76;
        this.state.x76 = this.state.x156 | this.state.x95;
        this.state.x76 &= this.state.x4;
        this.state.x76 ^= this.state.x13;
        this.state.x149 ^= this.state.x76;
        this.state.x76 = this.state.x128 & ~this.state.x156;
        this.state.x76 ^= this.state.x95;
        this.state.x76 = this.state.x4 & ~this.state.x76;
        this.state.x124 &= ~this.state.x156;
        this.state.x124 ^= this.state.x21;
        // x21 is overwritten only after its older value (x128 with ~x156 applied) has been read by
        // x76 and x124. The new value is restricted to x116 and later toggled by x93 and x153.
        this.state.x21 = this.state.x156 | this.state.x128;
        this.state.x21 ^= this.state.x126;
        this.state.x21 |= this.state.x4;
        this.state.x21 ^= this.state.x81;
        this.state.x21 &= this.state.x146;
        this.state.x21 ^= this.state.x89;
        this.state.x21 = this.state.x116 & ~this.state.x21;
        this.state.x41 |= this.state.x156;
        this.state.x41 ^= this.state.x126;
        this.state.x67 ^= this.state.x41;
        this.state.x41 = this.state.x65 ^ this.state.x156;
        this.state.x89 = this.state.x4 & this.state.x41;
        this.state.x89 ^= this.state.x80;
        this.state.x80 = this.state.x41 ^ this.state.x4;
        this.state.x93 ^= this.state.x80;
        this.state.x21 ^= this.state.x93;
        this.state.x21 ^= this.state.x153;
        this.state.x41 = this.state.x4 & ~this.state.x41;
        this.state.x41 ^= this.state.x124;
        this.state.x41 &= this.state.x146;
        this.state.x41 ^= this.state.x65;
        this.state.x41 = this.state.x116 & ~this.state.x41;
        // With the next XOR, x65 becomes x128 & x156, because XOR-ing x128 back clears the bits
        // where x156 is 0.
        this.state.x65 = this.state.x128 & ~this.state.x156;
        this.state.x65 ^= this.state.x128;
        this.state.x76 ^= this.state.x65;
        this.state.x76 = this.state.x146 & ~this.state.x76;
        this.state.x76 ^= this.state.x67;
        this.state.x41 ^= this.state.x76;
        this.state.x115 ^= this.state.x41;
        this.state.x41 = this.state.x156 | this.state.x110;
        this.state.x41 ^= this.state.x126;
        this.state.x61 ^= this.state.x41;
        this.state.x61 = this.state.x146 & ~this.state.x61;
        this.state.x61 ^= this.state.x89;
        this.state.x61 &= this.state.x116;
        this.state.x61 ^= this.state.x78;
        // x30, an input to many earlier masks, changes only here. Everything that read it above
        // saw the old value, so moving this step earlier would alter those results.
        this.state.x30 ^= this.state.x61;
        this.state.x61 = this.state.x156 | this.state.x128;
        this.state.x20 ^= this.state.x61;
        this.state.x95 &= ~this.state.x156;
        this.state.x95 &= this.state.x146;
        this.state.x95 ^= this.state.x20;
        this.state.x95 &= this.state.x116;
        this.state.x95 ^= this.state.x149;
        this.state.x157 ^= this.state.x95;
        this.state.x28 &= this.state.x18;
        this.state.x28 ^= this.state.x44;
        this.state.x139 ^= this.state.x28;
        this.state.x139 |= this.state.x154;
        this.state.x139 ^= this.state.x150;
        this.state.x158 ^= this.state.x139;
        // The closing masks pair x143 and x158 with x109. x150 ends up as (x143 | x158) & ~x109,
        // x28 as x143 & ~x158, and x44 as x158 & ~x143.
        this.state.x139 = this.state.x158 | this.state.x109;
        this.state.x150 = this.state.x143 | this.state.x139;
        this.state.x150 ^= this.state.x109;
        this.state.x28 = this.state.x143 | this.state.x158;
        this.state.x28 ^= this.state.x158;
        this.state.x44 = this.state.x158 & ~this.state.x143;
    }

    /**
     * Delegates to the private constructor, so the new instance shares the given table. The byte
     * argument plays no part in the stored state.
     */
    BitsliceRounds(final SettingsTable table, final byte unused) {
        this(table);
    }
}
