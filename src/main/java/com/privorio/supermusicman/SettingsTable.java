/*
 * Holds 195 package-private int fields, setting1 through setting195, and an array of twelve
 * ByteArrayCallback objects that is built whenever a table is constructed. Every field starts at
 * zero, the Java default for int fields, so code that reads one before any write sees 0. Nothing
 * in this class reads or writes the fields itself; it only keeps them in one object together with
 * the handlers. Each new SettingsTable gets its own handler instances in a fixed order, so a given
 * array index names the same handler type on every table.
 */
package com.privorio.supermusicman;

/**
 * Integer state fields together with the byte array handlers that share them.
 */
public final class SettingsTable {

	/**
	 * Fields have no access modifier, so only classes in com.privorio.supermusicman can reach
	 * them. They are declared two per line, with the odd-numbered field first.
	 */
	int setting1;									int setting2;
	int setting3;									int setting4;
	int setting5;									int setting6;
	int setting7;									int setting8;
	int setting9;									int setting10;
	int setting11;									int setting12;
	int setting13;									int setting14;
	int setting15;									int setting16;

	/**
	 * Blank lines split the fields into groups of sixteen; this group runs from setting17 to
	 * setting32, and the next starts at setting33.
	 */
	int setting17;									int setting18;
	int setting19;									int setting20;
	int setting21;									int setting22;
	int setting23;									int setting24;
	int setting25;									int setting26;
	int setting27;									int setting28;
	int setting29;									int setting30;
	int setting31;									int setting32;

	/**
	 * Each field is a plain int, so arithmetic on it wraps silently past Integer.MAX_VALUE into
	 * negative values rather than throwing.
	 */
	int setting33;									int setting34;
	int setting35;									int setting36;
	int setting37;									int setting38;
	int setting39;									int setting40;
	int setting41;									int setting42;
	int setting43;									int setting44;
	int setting45;									int setting46;
	int setting47;									int setting48;

	int setting49;									int setting50;
	int setting51;									int setting52;
	int setting53;									int setting54;
	int setting55;									int setting56;
	int setting57;									int setting58;
	int setting59;									int setting60;
	int setting61;									int setting62;
	int setting63;									int setting64;

	int setting65;									int setting66;
	int setting67;									int setting68;
	int setting69;									int setting70;
	int setting71;									int setting72;
	int setting73;									int setting74;
	int setting75;									int setting76;
	int setting77;									int setting78;
	int setting79;									int setting80;

	int setting81;									int setting82;
	int setting83;									int setting84;
	int setting85;									int setting86;
	int setting87;									int setting88;
	int setting89;									int setting90;
	int setting91;									int setting92;
	int setting93;									int setting94;
	int setting95;									int setting96;

	/**
	 * No setters or checks exist, so any value, including a negative one, can be stored directly
	 * by code in the package.
	 */
	int setting97;									int setting98;
	int setting99;									int setting100;
	int setting101;									int setting102;
	int setting103;									int setting104;
	int setting105;									int setting106;
	int setting107;									int setting108;
	int setting109;									int setting110;
	int setting111;									int setting112;

	int setting113;									int setting114;
	int setting115;									int setting116;
	int setting117;									int setting118;
	int setting119;									int setting120;
	int setting121;									int setting122;
	int setting123;									int setting124;
	int setting125;									int setting126;
	int setting127;									int setting128;

	int setting129;									int setting130;
	int setting131;									int setting132;
	int setting133;									int setting134;
	int setting135;									int setting136;
	int setting137;									int setting138;
	int setting139;									int setting140;
	int setting141;									int setting142;
	int setting143;									int setting144;

	int setting145;									int setting146;
	int setting147;									int setting148;
	int setting149;									int setting150;
	int setting151;									int setting152;
	int setting153;									int setting154;
	int setting155;									int setting156;
	int setting157;									int setting158;
	int setting159;									int setting160;

	int setting161;									int setting162;
	int setting163;									int setting164;
	int setting165;									int setting166;
	int setting167;									int setting168;
	int setting169;									int setting170;
	int setting171;									int setting172;
	int setting173;									int setting174;
	int setting175;									int setting176;

	int setting177;									int setting178;
	int setting179;									int setting180;
	int setting181;									int setting182;
	int setting183;									int setting184;
	int setting185;									int setting186;
	int setting187;									int setting188;
	int setting189;									int setting190;
	int setting191;									int setting192;

	/**
	 * The last group holds only three fields, setting193 to setting195, so the total of 195 is not
	 * a multiple of sixteen.
	 */
	int setting193;									int setting194;
	/**
	 * The handlers array that follows is filled in declaration order, so index 0 holds
	 * ByteCallbackOne and index 11 holds ByteCallbackFour.
	 */
	int setting195;

	// handlers
	ByteArrayCallback[] handlers = new ByteArrayCallback[] {
			new ByteCallbackOne   (), new BitslicePermutation(),
			new BitsliceRounds    (), new CipherRoundTransform(),
			new BitsliceTransform (), new BitslicedTransform (),
			new BitslicedCipher   (), new BitsliceTransform2 (),
			new BitslicedRound    (), new BlockRounds        (),
			new ByteCallbackThree (), new ByteCallbackFour   ()
	};
}
