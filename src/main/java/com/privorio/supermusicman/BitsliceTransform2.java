/*
 * Applies one fixed step of a bitwise boolean network to the fields of a shared SettingsTable,
 * acting as a ByteArrayCallback whose onResult leaves both byte arrays untouched. Only &, |, ^ and
 * ~ appear, with no shifts or arithmetic, so each bit position of every field is computed on its
 * own and nothing can carry or overflow. The step is one straight run of in-place assignments
 * grouped around a few driving fields (byl, bxk, bxO, bwO, bzC, bzj, bzd, bxd). Many fields are
 * read as inputs, then reused as scratch, and a set of result fields take their new value by XOR
 * with their old one. Because of this reuse, the statement order decides which value every read
 * sees.
 */
package com.privorio.supermusicman;

/**
 * Holds one table reference and applies the step to it on each onResult call. There is no other
 * field, so two instances built on the same table act on the same data. No locking is done, so
 * calls that share a table must not overlap.
 */
final class BitsliceTransform2 implements ByteArrayCallback {
    /**
     * Set once to the table passed in, with no copy made, so every update below is visible to any
     * other code holding the same table.
     */
    private final SettingsTable state;

    /**
     * Private, so code outside the class reaches it only through the overload with the extra byte
     * argument.
     */
    private BitsliceTransform2(SettingsTable state) {
        this.state = state;
    }

    // Runs one fixed stage of a bitsliced boolean network over the shared state fields; the byte arrays are not read.
    @Override
    public final void onResult(byte[] in, byte[] out) {
        // Folds bzh into bzO, then keeps only the bits of bxP where that XOR is 0. Example in the
        // low four bits: bzh 1010 and bzO 0110 give 1100; with bxP 1011 the result is 1011 & 0011
        // = 0011. bzh is read here before it is reassigned further down, so this pair must stay
        // ahead of that step.
        state.bzO = ((state.bzh) ^ state.bzO);
        state.bzO = state.bxP & (~state.bzO);
        // Starts an XOR chain in which each field absorbs the one updated just before it. byl ends
        // as its old value XOR the chain's new bzO, and that byl feeds bzy and most of the lines
        // up to the byJ update.
        state.byx = ((state.byz) ^ state.byx);
        state.bzM = ((state.byx) ^ state.bzM);
        state.bxV = ((state.bzM) ^ state.bxV);
        state.bzO = ((state.bxV) ^ state.bzO);
        state.byl = ((state.bzO) ^ state.byl);
        state.bzy = ((state.byl) ^ state.bzy);
        // From here to the byJ update the inputs are bxi, bxq, byl, bxa, bwK and byW. bzO, bxV,
        // bzM, bzh, bxw and bwI are overwritten as scratch, while bzz, byZ and byr each mix in
        // their earlier value once before being overwritten.
        state.bzO = (state.bxi | state.bzy);
        state.bxV = ((state.bxq) ^ state.byl);
        state.bzz = ((state.bxV) ^ state.bzz);
        state.bzz = state.bzz & (~state.bxi);
        // OR with bxa and XOR with bxV reduces to bxa & ~bxV. Example: bxa 1100, bxV 1010 give
        // 1110 ^ 1010 = 0100, and bxi then sets any bit where bxi is 1.
        state.bzM = (state.bxa | state.bxV);
        state.bzM = ((state.bxV) ^ state.bzM);
        state.bzM = (state.bxi | state.bzM);
        // With byx = bxq & ~byl, the term byx | byl equals bxq | byl, so bzh ends as ((bxq | byl)
        // & ~bxa) ^ byl. This bzh is read again when bzz is rebuilt further down.
        state.byx = state.bxq & (~state.byl);
        state.bzh = (state.byx | state.byl);
        state.bzh = state.bzh & (~state.bxa);
        state.bzh = ((state.byl) ^ state.bzh);
        state.byZ = ((state.byx) ^ state.byZ);
        state.bzM = ((state.byZ) ^ state.bzM);
        state.byZ = (state.bxa | state.byx);
        state.byZ = ((state.byl) ^ state.byZ);
        state.byZ = state.bxi & state.byZ;
        state.bxw = state.byx & (~state.bxa);
        state.bxw = ((state.bxV) ^ state.bxw);
        state.bxV = (state.bxi | state.bxw);
        state.byZ = ((state.bxw) ^ state.byZ);
        state.bzz = ((state.bxw) ^ state.bzz);
        // bwK acts as a mask: where a bit of bwK is 0 the masked term is 0 and bzz takes bzM
        // alone. The same pattern with bwK recurs for bwI, bzO and byr below.
        state.bzz = (state.bwK) & (~state.bzz);
        state.bzz = ((state.bzM) ^ state.bzz);
        // Splits one bzz by byW into an AND and an OR. bzM must take byW & bzz first, since the
        // next line overwrites bzz with byW | bzz.
        state.bzM = (state.byW) & state.bzz;
        state.bzz = (state.byW | state.bzz);
        // bxw is bxq | byl, so bwI becomes bwK & ~((bxi | bxq | byl) ^ bzy), XOR byZ. The byZ read
        // here is the one already XORed with the earlier bxw, not its entry value.
        state.bxw = (state.bxq | state.byl);
        state.bwI = (state.bxi | state.bxw);
        state.bwI = ((state.bzy) ^ state.bwI);
        state.bwI = (state.bwK) & (~state.bwI);
        state.bwI = ((state.byZ) ^ state.bwI);
        state.byZ = ((state.bxw) ^ state.bxa);
        state.bxV = ((state.byZ) ^ state.bxV);
        state.byr = ((state.bxw) ^ state.byr);
        state.byr = state.byr & (~state.bxi);
        state.bxw = state.byl & (~state.bxq);
        state.byZ = state.bxw & (~state.bxa);
        state.byZ = ((state.byx) ^ state.byZ);
        state.bzO = ((state.byZ) ^ state.bzO);
        state.bzO = (state.bwK) & state.bzO;
        // byl & ~(byl & ~bxq) reduces to byl & bxq. Example: byl 1100, bxq 1010 give byl & ~bxq =
        // 0100, then 1100 & ~0100 = 1000.
        state.bxw = state.byl & (~state.bxw);
        state.bxw = (state.bxa | state.bxw);
        state.byr = ((state.bxw) ^ state.byr);
        state.byr = (state.bwK) & state.byr;
        state.byr = ((state.bxV) ^ state.byr);
        // bzM ends as (byW & bzz) ^ byr ^ bxP, and byJ absorbs (byW | bzz) ^ byr. Both share byr
        // and differ only in whether the AND or the OR of the split bzz joins it.
        state.bzM = ((state.byr) ^ state.bzM);
        state.bzM = ((state.bzM) ^ state.bxP);
        state.bzz = ((state.byr) ^ state.bzz);
        state.byJ = ((state.bzz) ^ state.byJ);
        // Rebuilds bzz as bxi | (bxa & ~byl), then XORs in the bzh saved above. The bxa | byl XOR
        // byl step is the same OR-then-XOR reduction used for bzM.
        state.bzz = (state.bxa | state.byl);
        state.bzz = ((state.byl) ^ state.bzz);
        state.bzz = (state.bxi | state.bzz);
        state.bzz = ((state.bzh) ^ state.bzz);
        state.bzO = ((state.bzz) ^ state.bzO);
        // The combined bzO is split by byW as before. bzx absorbs bwI ^ (byW & bzO), and bxn
        // absorbs bwI ^ (byW | bzO). The AND must be read before bzO is replaced by the OR.
        state.bzz = (state.byW) & state.bzO;
        state.bzz = ((state.bwI) ^ state.bzz);
        state.bzx = ((state.bzz) ^ state.bzx);
        state.bzO = (state.byW | state.bzO);
        state.bzO = ((state.bwI) ^ state.bzO);
        state.bxn = ((state.bzO) ^ state.bxn);
        // Next group works from bwN, bzc, bwF, bxl, bxd, byn and bxP. byz takes the old bzc here,
        // before bzc is reset to bwF & bxl. That new bzc is then read with bwN as mask in three
        // ways: ANDed, ANDed with its complement, and complemented under bwN.
        state.byz = state.byz & (~state.bwN);
        state.byz = ((state.bzc) ^ state.byz);
        state.bzc = (state.bwF) & state.bxl;
        state.bzN = ((state.bzc) ^ state.bzN);
        state.bzs = ((state.bzN) ^ state.bzs);
        // bzs is masked twice: by bxd before byz is folded in, then by bxP. In bits where bxP is
        // 0, bzs is 0 whatever its inputs. It later takes the final bzc and is folded into bxk.
        state.bzs = (state.bxd) & state.bzs;
        state.bzs = ((state.byz) ^ state.bzs);
        state.bzs = (state.bzs) & state.bxP;
        state.byz = state.bwN & (~state.bzc);
        state.byz = ((state.bxK) ^ state.byz);
        state.bxK = (state.bwN) & state.bzc;
        state.bxK = ((state.byn) ^ state.bxK);
        state.bxK = state.bxd & (~state.bxK);
        state.bxK = ((state.byz) ^ state.bxK);
        // byt absorbs bxK and bxu absorbs the new byt, so bxu carries this whole chain into the
        // four masked updates that follow.
        state.byt = ((state.bxK) ^ state.byt);
        state.bxu = ((state.byt) ^ state.bxu);
        // The new bxu drives four similar updates. bxC, bzH and byd become bxu & ~old, byg becomes
        // bxu & old, and each is then XORed with a partner (bys, bzL, bxM, bzq). bxp, byG and bwT
        // absorb three of them; byd also takes bwF and stays as a working value read in later
        // groups.
        state.bxC = state.bxu & (~state.bxC);
        state.bxC = ((state.bys) ^ state.bxC);
        state.bxp = ((state.bxC) ^ state.bxp);
        state.byg = state.bxu & state.byg;
        state.byg = ((state.bzL) ^ state.byg);
        state.byG = ((state.byg) ^ state.byG);
        state.bzH = state.bxu & (~state.bzH);
        state.bzH = ((state.bxM) ^ state.bzH);
        state.bwT = ((state.bzH) ^ state.bwT);
        state.byd = state.bxu & (~state.byd);
        state.byd = ((state.bzq) ^ state.byd);
        state.byd = ((state.byd) ^ state.bwF);
        // bzc is rebuilt through bwN, bzv, bxd and bzA, folded into bzs, and bzs into bxk. The
        // next group reads this new bxk right away, not its entry value.
        state.bzc = state.bwN & (~state.bzc);
        state.bzc = ((state.bzv) ^ state.bzc);
        state.bzc = state.bxd & (~state.bzc);
        state.bzc = ((state.bzA) ^ state.bzc);
        state.bzs = ((state.bzc) ^ state.bzs);
        state.bxk = ((state.bzs) ^ state.bxk);
        // This group is driven by the new bxk together with bxs, bxA, bxI, bxQ and byq. bzs is
        // reset to bxs ^ bxk, and bzA, bzv and bzq are three masks of it by bxA.
        state.bzs = ((state.bxs) ^ state.bxk);
        state.bzA = (state.bxA) & (~state.bzs);
        // bxA & bzs XOR bzs reduces to bzs & ~bxA. Example: bxA 1100, bzs 1010 give 1000 ^ 1010 =
        // 0010.
        state.bzv = state.bxA & state.bzs;
        state.bzv = ((state.bzs) ^ state.bzv);
        // bxA & ~bzs is disjoint from bzs, so the XOR acts as an OR and bzq becomes bxA | bzs.
        // Example: bxA 1100, bzs 1010 give 0100 ^ 1010 = 1110.
        state.bzq = (state.bxA) & (~state.bzs);
        state.bzq = ((state.bzs) ^ state.bzq);
        // bzs must read bzq before bzq absorbs bxI on the next line. Swapping the two lines would
        // make bzs see the already-XORed bzq.
        state.bzs = state.bxI & (~state.bzq);
        state.bzq = ((state.bzq) ^ state.bxI);
        state.bzH = state.bxk & (~state.bxs);
        state.byR = ((state.bzH) ^ state.byR);
        state.bxM = state.bxI & (~state.byR);
        // bxk & ~(bxk & ~bxs) reduces to bxk & bxs, so byg here holds the bits set in both bxk and
        // bxs.
        state.byg = state.bxk & (~state.bzH);
        state.bzL = (state.bxA) & (~state.byg);
        state.bzL = ((state.bxk) ^ state.bzL);
        state.byg = (state.bxA) & (~state.byg);
        // bxC, bys and byt all start as bxA & ~bxk. Each then gets its own follow-up terms, so the
        // three diverge.
        state.bxC = (state.bxA) & (~state.bxk);
        state.bys = (state.bxA) & (~state.bxk);
        state.bys = ((state.bxs) ^ state.bys);
        state.bys = (state.bxI | state.bys);
        state.byt = (state.bxA) & (~state.bxk);
        state.bxK = state.bxs & state.bxk;
        state.byz = state.bxK & (~state.bxI);
        state.byz = ((state.bzA) ^ state.byz);
        // bxQ gates terms two ways in this group. OR with bxQ forces a term's bits to 1 where bxQ
        // is 1, and AND with ~bxQ forces them to 0 there. bxQ is updated once, much later in the
        // step, so every read in this group sees its entry value.
        state.byz = state.bxQ | state.byz;
        state.bxC = ((state.bxK) ^ state.bxC);
        state.byn = state.bxC & (~state.bxI);
        state.byn = ((state.byR) ^ state.byn);
        state.byn = state.byn & (~state.bxQ);
        state.bxC = state.bxC & state.bxI;
        state.bxC = ((state.bxW) ^ state.bxC);
        state.bxC = state.bxC & (~state.bxQ);
        state.bxC = ((state.bxM) ^ state.bxC);
        state.bxC = state.byq & state.bxC;
        state.bxM = (state.bxA) & state.bxK;
        state.bxM = ((state.bxs) ^ state.bxM);
        // bxW and bxM both take bxM & bxI. They then diverge: bxW absorbs byg and bxM absorbs the
        // updated byF.
        state.bxW = state.bxM & state.bxI;
        state.bxM = state.bxM & state.bxI;
        state.bxK = (state.bxA) & state.bxK;
        state.byR = state.bxs & (~state.bxk);
        state.bzN = (state.bxI) & (~state.byR);
        state.bzN = ((state.bzv) ^ state.bzN);
        state.byz = ((state.bzN) ^ state.byz);
        state.bzN = (state.bxA) & (~state.byR);
        state.bzN = ((state.bzH) ^ state.bzN);
        state.bzs = ((state.bzN) ^ state.bzs);
        // byL absorbs the new bzs, then bxJ absorbs byL XOR the byq-gated bxC built above. Both
        // values are needed, so these steps must follow that bxC.
        state.byL = ((state.bzs) ^ state.byL);
        state.bxC = ((state.byL) ^ state.bxC);
        state.bxJ = ((state.bxC) ^ state.bxJ);
        state.byR = (state.bxA) & state.byR;
        // bxC is reset to bxk | bxs. It serves as the base for byg, byF, bxK and byt in the lines
        // that follow, until bxC is reassigned.
        state.bxC = state.bxk | state.bxs;
        state.byg = ((state.bxC) ^ state.byg);
        state.bys = ((state.byg) ^ state.bys);
        state.bys = (state.bxQ) | state.bys;
        state.bys = ((state.bzq) ^ state.bys);
        state.bxW = ((state.byg) ^ state.bxW);
        state.byg = (state.bxA) & (~state.bxC);
        state.byg = state.byg & state.bxI;
        state.byg = ((state.byR) ^ state.byg);
        state.byn = ((state.byg) ^ state.byn);
        state.byn = state.byq & (~state.byn);
        state.byn = ((state.byz) ^ state.byn);
        // byn ends as a byq-gated term XOR byz, XOR bwN. byz is then recomputed as byn & ~byd. byn
        // is left in place and is read many times alongside byd in later groups.
        state.byn = ((state.byn) ^ state.bwN);
        state.byz = state.byn & (~state.byd);
        state.byF = ((state.bxC) ^ state.byF);
        state.bxM = ((state.byF) ^ state.bxM);
        state.byF = (state.bxA) & (~state.bxC);
        state.byF = ((state.bzH) ^ state.byF);
        state.bxK = ((state.bxC) ^ state.bxK);
        state.bxK = state.bxI & (~state.bxK);
        state.bxK = ((state.bzA) ^ state.bxK);
        state.byt = ((state.bxC) ^ state.byt);
        state.bxC = state.bxI & (~state.byt);
        state.bxC = ((state.bzL) ^ state.bxC);
        state.bxC = state.bxQ | state.bxC;
        state.bxC = ((state.bxK) ^ state.bxC);
        state.bxC = state.byq & state.bxC;
        state.byt = state.bxI & (~state.byt);
        state.byt = ((state.byF) ^ state.byt);
        state.byt = state.byt & (~state.bxQ);
        state.byt = ((state.bxM) ^ state.byt);
        state.byt = state.byq & (~state.byt);
        state.byt = ((state.bys) ^ state.byt);
        // bwP absorbs a byt built through three nested masks (bxI, then bxQ, then byq), each
        // applied after the previous XOR.
        state.bwP = ((state.byt) ^ state.bwP);
        state.byt = (state.bxI) & state.bxk;
        state.byt = ((state.bzv) ^ state.byt);
        state.byt = state.bxQ | state.byt;
        state.byt = ((state.bxW) ^ state.byt);
        state.bxC = ((state.byt) ^ state.bxC);
        state.byY = ((state.bxC) ^ state.byY);
        // This group is centred on bxO. bxo absorbs bwF | old bxo and bxF, then byT and bxO absorb
        // it in turn, so bxO's new value depends on the entry values of bxo, bxF, byT and bxO.
        // Almost every following line in the group masks or ORs against this new bxO.
        state.bxo = state.bwF | state.bxo;
        state.bxo = ((state.bxF) ^ state.bxo);
        state.byT = ((state.bxo) ^ state.byT);
        state.bxO = ((state.byT) ^ state.bxO);
        // OR then XOR with bwM reduces to bxO & ~bwM, so byT becomes bxO ^ (bwU & bxO & ~bwM).
        // Example: bxO 1100, bwM 1010 give 1110 ^ 1010 = 0100.
        state.byT = state.bxO | state.bwM;
        state.byT = ((state.bwM) ^ state.byT);
        state.byT = (state.bwU) & state.byT;
        state.byT = ((state.bxO) ^ state.byT);
        // Many pairs below take the form p & ~bxO (or bxO | p), then XOR with a partner. Where bxO
        // is 1, the masked term is 0 (or the OR is all ones), so those bits take just the partner
        // or its complement.
        state.bxo = state.bxR & (~state.bxO);
        state.bxo = ((state.bwS) ^ state.bxo);
        state.bxF = state.bxi & (~state.bxO);
        state.bxF = ((state.bxR) ^ state.bxF);
        // Splits bxF by bxG: bxC takes the bits inside bxG and byt the bits outside it. Both
        // halves are extended separately further down.
        state.bxC = state.bxG & state.bxF;
        state.byt = state.bxG & (~state.bxF);
        state.bxW = state.bxR & (~state.bxO);
        state.bxW = state.bxW & (~state.bxG);
        state.bxW = state.bwM & (~state.bxW);
        state.bzv = state.bxs & (~state.bxO);
        state.bzv = state.bzv & (~state.bxk);
        // Reads bzm before bzm is overwritten in this group, so this line must stay above that
        // update.
        state.bys = state.bxO | state.bzm;
        state.bys = ((state.bza) ^ state.bys);
        state.bxM = state.bxS & (~state.bxO);
        state.bxM = ((state.bzl) ^ state.bxM);
        state.bxM = (state.bwU) & (~state.bxM);
        state.byF = state.bwS & (~state.bxO);
        state.byF = ((state.bxq) ^ state.byF);
        state.byF = state.bxG & (~state.byF);
        state.byF = ((state.bxo) ^ state.byF);
        state.byF = state.bwM & state.byF;
        state.bxo = state.bxO | state.bxq;
        state.bxo = ((state.bwG) ^ state.bxo);
        state.bxC = ((state.bxo) ^ state.bxC);
        state.bxo = state.bxR & (~state.bxO);
        state.bxo = ((state.bxq) ^ state.bxo);
        state.bxo = state.bxG & (~state.bxo);
        state.bxK = state.bxs & (~state.bxO);
        state.bxK = ((state.bxS) ^ state.bxK);
        state.bxK = state.bxK & (state.bwU);
        state.bxK = ((state.bzp) ^ state.bxK);
        // bzL must be taken from bwU | bxS before bxS is masked with ~bwU. The masked bxS is XORed
        // with bzh later on.
        state.bxS = state.bxO | state.bza;
        state.bxS = ((state.bwM) ^ state.bxS);
        state.bzL = (state.bwU) | state.bxS;
        state.bzL = ((state.bzp) ^ state.bzL);
        state.bzL = (state.bzL) & (~state.bxk);
        state.bxS = state.bxS & (~state.bwU);
        // bzm becomes bxk | (bys ^ (bwU & ~(bxs ^ (bzm & ~bxO)))). Each step wraps the previous
        // one, so the bys used is the one built from bzm and bza at the top of the group.
        state.bzm = state.bzm & (~state.bxO);
        state.bzm = ((state.bxs) ^ state.bzm);
        state.bzm = (state.bwU) & (~state.bzm);
        state.bzm = ((state.bys) ^ state.bzm);
        state.bzm = (state.bxk) | state.bzm;
        state.bys = state.bxO | state.bzr;
        state.bys = ((state.bxR) ^ state.bys);
        state.bzA = ((state.bxq) ^ state.bxO);
        state.bxB = state.bxO | state.bxB;
        state.bxB = ((state.bwM) ^ state.bxB);
        state.bzr = state.bxO | state.bzr;
        state.bzr = ((state.bwS) ^ state.bzr);
        state.byt = ((state.bzr) ^ state.byt);
        // bzp & ~bxO XOR bzp reduces to bzp & bxO. Example: bzp 1100, bxO 1010 give 0100 ^ 1100 =
        // 1000. bzr's earlier value was consumed by bys and by the bwS XOR above before this
        // reset.
        state.bzr = (state.bzp) & (~state.bxO);
        state.bzr = ((state.bzp) ^ state.bzr);
        state.bzr = (state.bzr) & (~state.bwU);
        state.bzr = (state.bxk) | state.bzr;
        state.bzH = state.bxi & (~state.bxO);
        state.bzH = ((state.bxg) ^ state.bzH);
        state.bzH = state.bxG & (~state.bzH);
        state.bxg = ((state.bxi) ^ state.bxO);
        state.byh = ((state.bxg) ^ state.byh);
        state.byF = ((state.byh) ^ state.byF);
        state.bzp = state.bxO | state.bzp;
        state.bzp = ((state.bya) ^ state.bzp);
        state.bzp = state.bxk | state.bzp;
        state.bzp = ((state.bxB) ^ state.bzp);
        state.bzp = state.bxc | state.bzp;
        state.byH = state.byH & (~state.bxO);
        state.byH = ((state.bxq) ^ state.byH);
        state.byH = state.bxG & (~state.byH);
        state.byH = ((state.bzA) ^ state.byH);
        // XOR chain: bzl takes bxO, then bxM, bzm, bzp and finally bxD each absorb the field
        // updated just before. bxD therefore gains every term accumulated along the chain.
        state.bzl = ((state.bzl) ^ state.bxO);
        state.bxM = ((state.bzl) ^ state.bxM);
        state.bzm = ((state.bxM) ^ state.bzm);
        state.bzp = ((state.bzm) ^ state.bzp);
        state.bxD = ((state.bzp) ^ state.bxD);
        // bzp, bzm and bxM all start as bxD | bxn. They are later set apart by different XOR terms
        // (bxW, bzN and bwJ), giving three related values from one OR.
        state.bzp = (state.bxD) | state.bxn;
        state.bzm = (state.bxD) | state.bxn;
        state.bxM = (state.bxD) | state.bxn;
        state.bzl = state.bxn & (~state.bxD);
        state.byf = ((state.byf) ^ state.bxO);
        state.bzA = state.bxG & state.byf;
        state.bzA = ((state.bys) ^ state.bzA);
        // bwM & ~bzA XOR bzA reduces to bwM | bzA. Example: bzA 1100, bwM 1010 give 0010 ^ 1100 =
        // 1110. The result is then cleared wherever bxy is 1.
        state.bys = state.bwM & (~state.bzA);
        state.bys = ((state.bzA) ^ state.bys);
        state.bys = state.bys & (~state.bxy);
        // bxG & byf is recomputed because bzA was overwritten. byf has not changed in between, so
        // it is the same term, now paired with bxg.
        state.bzA = state.bxG & state.byf;
        state.bzA = ((state.bxg) ^ state.bzA);
        state.bzA = (state.bwM) & state.bzA;
        state.bzA = ((state.byH) ^ state.bzA);
        state.bys = ((state.bzA) ^ state.bys);
        state.bwH = ((state.bys) ^ state.bwH);
        state.byf = state.byf | state.bxG;
        state.byf = state.bwM & (~state.byf);
        // The byT read here is still the bwU-gated value from the top of the group. byT is rebuilt
        // from bxR and bxi only afterwards.
        state.bys = state.bxO | state.bza;
        state.bys = state.bys & (~state.bxk);
        state.bys = ((state.byT) ^ state.bys);
        state.bys = (state.bys) & (~state.bxc);
        state.byT = state.bxO | state.bxR;
        state.byT = ((state.bxi) ^ state.byT);
        state.bxo = ((state.byT) ^ state.bxo);
        state.bxW = ((state.bxo) ^ state.bxW);
        state.byu = ((state.byT) ^ state.byu);
        state.byu = state.bwM & (~state.byu);
        state.byu = ((state.byt) ^ state.byu);
        state.byt = state.bxO | state.bza;
        state.byt = ((state.bza) ^ state.byt);
        state.bzv = ((state.byt) ^ state.bzv);
        state.bzv = (state.bzv) | state.bxc;
        // bxb absorbs byt. byt and byF are then taken as bwT & ~bxb and bxb ^ bwT, the AND-NOT and
        // XOR of the same pair.
        state.byt = state.bxO | state.bxi;
        state.byt = state.bxG & (~state.byt);
        state.byt = ((state.bwS) ^ state.byt);
        state.byt = state.bwM & (~state.byt);
        state.byt = ((state.bxq) ^ state.byt);
        state.byt = state.byt | state.bxy;
        state.byt = ((state.byF) ^ state.byt);
        state.bxb = ((state.byt) ^ state.bxb);
        state.byt = (state.bwT) & (~state.bxb);
        state.byF = ((state.bxb) ^ state.bwT);
        state.bwS = state.bxG & (~state.bxO);
        state.bwS = ((state.bxF) ^ state.bwS);
        state.byf = ((state.bwS) ^ state.byf);
        state.byf = (state.bxy) | state.byf;
        state.byf = ((state.bxW) ^ state.byf);
        state.bwJ = ((state.byf) ^ state.bwJ);
        // Builds a family of combinations of bwJ, bxD and bxn that later groups read, such as bzq
        // = bxn | bwJ and byh = bwJ ^ bxD. bxF and byT start equal, as do byg and byR, and each
        // pair is then set apart by different XOR terms.
        state.byf = (state.bwJ) & (~state.bxD);
        state.bxW = state.bwJ & (~state.bxn);
        state.bwS = state.bxW & (~state.bxD);
        state.bxF = state.bxW & (~state.bxD);
        state.byT = state.bxW & (~state.bxD);
        // OR then XOR with bwJ reduces to bxD & ~bwJ. Example: bxD 1100, bwJ 1010 give 1110 ^ 1010
        // = 0100.
        state.bxo = (state.bxD) | state.bwJ;
        state.bxo = ((state.bwJ) ^ state.bxo);
        state.bzA = ((state.bxn) ^ state.bwJ);
        state.byH = (state.bzA) & (~state.bxD);
        state.byf = ((state.bzA) ^ state.byf);
        state.bxg = (state.bzA) & (~state.bxD);
        state.bzA = (state.bxD) | state.bzA;
        state.bzA = ((state.bxn) ^ state.bzA);
        state.bxM = ((state.bwJ) ^ state.bxM);
        state.bya = (state.bxD) | state.bwJ;
        state.bya = ((state.bxW) ^ state.bya);
        state.byh = ((state.bwJ) ^ state.bxD);
        state.byg = state.bwJ & (~state.bxD);
        state.byR = state.bwJ & (~state.bxD);
        state.bzq = (state.bxn) | state.bwJ;
        state.bzl = ((state.bzq) ^ state.bzl);
        state.byL = (state.bxD) | state.bzq;
        state.byL = ((state.bxW) ^ state.byL);
        state.byT = ((state.bzq) ^ state.byT);
        state.byR = ((state.bzq) ^ state.byR);
        // bzq & ~bwJ equals (bxn | bwJ) & ~bwJ, that is bxn & ~bwJ. Example: bxn 1100, bwJ 1010
        // give 1110 & 0101 = 0100.
        state.bxW = (state.bzq) & (~state.bwJ);
        state.bzp = ((state.bxW) ^ state.bzp);
        state.bxW = (state.bxD) | state.bzq;
        state.bzs = (state.bxD) | state.bwJ;
        state.bzN = state.bxn & (~state.bwJ);
        state.bzO = (state.bzN) & (~state.bxD);
        state.bzO = ((state.bxn) ^ state.bzO);
        state.byg = ((state.bzN) ^ state.byg);
        state.bwI = (state.bzN) & (~state.bxD);
        state.bwI = ((state.bzq) ^ state.bwI);
        state.bxg = ((state.bzN) ^ state.bxg);
        // bzN is reset to bxn & bwJ and read four times. It is then turned into bwJ & ~(bxn &
        // bwJ), which equals bwJ & ~bxn.
        state.bzN = state.bxn & state.bwJ;
        state.byH = ((state.bzN) ^ state.byH);
        state.bzm = ((state.bzN) ^ state.bzm);
        state.bxF = ((state.bzN) ^ state.bxF);
        state.bzz = (state.bxD) | state.bzN;
        state.bzz = ((state.bxn) ^ state.bzz);
        state.bzN = (state.bwJ) & (~state.bzN);
        // bzh = (bza & ~bxO) ^ bxs feeds both byM and bxS. The chain ends in zznr, whose
        // complement then masks bwJ into bzv and bxJ into bzL.
        state.bzh = state.bza & (~state.bxO);
        state.bzh = ((state.bxs) ^ state.bzh);
        state.byM = ((state.bzh) ^ state.byM);
        state.byM = state.byM & (~state.bxk);
        state.byM = ((state.bxK) ^ state.byM);
        state.byM = state.bxc | state.byM;
        state.bxS = ((state.bzh) ^ state.bxS);
        state.bzL = ((state.bxS) ^ state.bzL);
        state.bzv = ((state.bzL) ^ state.bzv);
        state.zznr = ((state.bzv) ^ state.zznr);
        state.bzv = (state.bwJ) & (~state.zznr);
        state.bzL = (state.bxJ) & (~state.zznr);
        state.bwG = state.bwG & (~state.bxO);
        state.bwG = ((state.bxR) ^ state.bwG);
        state.bzH = ((state.bwG) ^ state.bzH);
        state.bzH = state.bwM & state.bzH;
        state.bzH = ((state.bxC) ^ state.bzH);
        state.bzH = (state.bxy) | state.bzH;
        state.bzH = ((state.byu) ^ state.bzH);
        // bzH ends XORed with bwV and is combined at once with byd and byn. The later groups use
        // this bzH as one of their main inputs.
        state.bzH = ((state.bzH) ^ state.bwV);
        state.byu = (state.byd) | state.bzH;
        state.bxC = state.bzH & (~state.byd);
        state.bwG = (state.byn) | state.bzH;
        // The two masks and the XOR reduce to bxO | (bza & ~bwU), because the masked term never
        // overlaps bxO. Example: bza 1100, bxO 1010, bwU 0011 give 0100 ^ 1010 = 1110.
        state.bza = state.bza & (~state.bxO);
        state.bza = state.bza & (~state.bwU);
        state.bza = ((state.bxO) ^ state.bza);
        state.bza = (state.bxk) | state.bza;
        state.bza = ((state.byE) ^ state.bza);
        state.bys = ((state.bza) ^ state.bys);
        state.bxl = ((state.bys) ^ state.bxl);
        state.bys = state.bxs & (~state.bxO);
        state.bys = ((state.bwM) ^ state.bys);
        state.bys = state.bys & (~state.bwU);
        state.bys = ((state.bxB) ^ state.bys);
        state.bzr = ((state.bys) ^ state.bzr);
        state.byM = ((state.bzr) ^ state.byM);
        state.bxH = ((state.byM) ^ state.bxH);
        state.byM = (state.bxH) | state.bzM;
        // bzD is built from its own earlier value, the entry bwF, bwW, bxP and bxT, and then
        // absorbed into bwO.
        state.bzD = state.bzD & (~state.bwF);
        state.bzD = ((state.bwW) ^ state.bzD);
        state.bzD = state.bxP & state.bzD;
        state.bzD = ((state.bxT) ^ state.bzD);
        state.bwO = ((state.bzD) ^ state.bwO);
        // This group is centred on the new bwO, with bzi, byQ, byi, bzF and byp as partners and
        // byq, byN and bxQ as masks. bzD first saves bzw ^ bwO, which is read a few lines on.
        state.bzD = ((state.bzw) ^ state.bwO);
        // bwW must read bxT before bxT is replaced by its byq complement. Both come from the same
        // bwO & ~bzi.
        state.bxT = (state.bwO) & (~state.bzi);
        state.bwW = state.byq & state.bxT;
        state.bxT = state.byq & (~state.bxT);
        state.bxT = ((state.bzF) ^ state.bxT);
        state.bxT = state.byN & state.bxT;
        state.bzr = (state.bwO) & (~state.byQ);
        state.bzr = ((state.bzi) ^ state.bzr);
        state.bzr = state.byq & state.bzr;
        state.bys = (state.bwO) & (~state.bzi);
        state.bys = ((state.byQ) ^ state.bys);
        state.bxB = state.byq & state.bys;
        state.bxB = ((state.bzD) ^ state.bxB);
        state.bxT = ((state.bxB) ^ state.bxT);
        state.bxB = state.byq | state.bys;
        state.bxB = state.byN & state.bxB;
        // bza and bzD both start as byq & bzD. bza later takes bzw and bzD takes bxR, so the two
        // diverge.
        state.bzD = (state.bwO) & state.bzi;
        state.bzD = ((state.byi) ^ state.bzD);
        state.bza = state.byq & state.bzD;
        state.bzD = state.byq & state.bzD;
        state.byE = (state.bwO) & state.bzi;
        state.byE = ((state.byQ) ^ state.byE);
        state.byE = (state.byq) & (~state.byE);
        state.bxR = (state.bwO) & (~state.bzi);
        state.bxR = ((state.byi) ^ state.bxR);
        state.bzD = ((state.bxR) ^ state.bzD);
        state.bzD = state.byN & (~state.bzD);
        state.bxR = (state.bwO) & (~state.bzi);
        state.bxR = ((state.bzF) ^ state.bxR);
        state.bxR = state.byq & state.bxR;
        state.bxR = state.byN & (~state.bxR);
        // bzr absorbs bzF ^ bwO before byi is masked with ~byq. The unmasked value is needed
        // there, so the order of these three lines matters.
        state.byi = ((state.bzF) ^ state.bwO);
        state.bzr = ((state.byi) ^ state.bzr);
        state.byi = (state.byi) & (~state.byq);
        state.byp = (state.bwO) & (~state.byp);
        state.byp = ((state.bzF) ^ state.byp);
        state.byi = ((state.byp) ^ state.byi);
        state.byi = state.byN & state.byi;
        state.byi = ((state.bzr) ^ state.byi);
        state.byi = state.bxQ | state.byi;
        state.bzr = ((state.bzi) ^ state.bwO);
        state.bzr = state.byq & state.bzr;
        state.bzr = ((state.byp) ^ state.bzr);
        state.byp = (state.bwO) & (~state.bxX);
        state.bwW = ((state.byp) ^ state.bwW);
        state.bzD = ((state.bwW) ^ state.bzD);
        state.bzD = state.bzD & state.bxQ;
        state.bzw = (state.bwO) & (~state.bzw);
        state.bzw = ((state.bxX) ^ state.bzw);
        state.bzn = ((state.bzw) ^ state.bzn);
        state.bzn = state.byN & (~state.bzn);
        state.bzn = (state.bxQ) & (~state.bzn);
        state.bzn = ((state.bxT) ^ state.bzn);
        state.bxt = ((state.bzn) ^ state.bxt);
        state.bza = ((state.bzw) ^ state.bza);
        state.bza = state.byN & state.bza;
        state.bza = ((state.bzr) ^ state.bza);
        state.bza = state.bza & state.bxQ;
        // bwO & bzi XOR bzi reduces to bzi & ~bwO. Example: bwO 1100, bzi 1010 give 1000 ^ 1010 =
        // 0010.
        state.bzr = (state.bwO) & state.bzi;
        state.bzr = ((state.bzi) ^ state.bzr);
        state.bzr = (state.byq) & (~state.bzr);
        state.bzr = ((state.bys) ^ state.bzr);
        state.bxR = ((state.bzr) ^ state.bxR);
        state.bza = ((state.bxR) ^ state.bza);
        state.bxj = ((state.bza) ^ state.bxj);
        // Fan-out of the new bxj with bxb, bwT and bzM. bxj & ~(bxj & ~bxb) reduces to bxj & bxb.
        // Example: bxj 1100, bxb 1010 give bza 0100, then bzr 1000 before bwT is XORed in.
        state.bza = (state.bxj) & (~state.bxb);
        state.bzr = (state.bxj) & (~state.bza);
        state.bzr = ((state.bzr) ^ state.bwT);
        state.bys = (state.bzM) | state.bxj;
        state.bzw = (state.bxH) | state.bys;
        // bxj & ~(bxj & ~bzM) reduces to bxj & bzM, so bxT ends with the same bits as bzb further
        // down.
        state.bzn = (state.bxj) & (~state.bzM);
        state.bxT = (state.bxj) & (~state.bzn);
        state.bxX = (state.bwT) & (~state.bxj);
        state.bwW = state.bxj & state.bxb;
        state.bxX = ((state.bwW) ^ state.bxX);
        state.byp = (state.bwT) & state.bwW;
        state.bzF = ((state.bzM) ^ state.bxj);
        state.bxS = (state.bwT) & state.bxj;
        state.bxS = ((state.bza) ^ state.bxS);
        state.bzh = (state.bwT) & state.bxj;
        state.bzh = ((state.bwW) ^ state.bzh);
        // bwW | bxj equals bxb | bxj here, because bwW is bxb & ~bxj. bxK is that OR XOR bwT.
        state.bwW = state.bxb & (~state.bxj);
        state.bxK = state.bwW | state.bxj;
        state.bxK = ((state.bxK) ^ state.bwT);
        state.byp = ((state.bwW) ^ state.byp);
        state.byr = (state.bwT) & state.bxj;
        state.byr = ((state.bwW) ^ state.byr);
        state.bwW = (state.bwT) & (~state.bxj);
        state.bwW = ((state.bza) ^ state.bwW);
        state.bxV = (state.bwT) & (~state.bxj);
        state.bxw = (state.bzM) & (~state.bxj);
        state.byZ = state.bxj | state.bxw;
        // With byx = bxb ^ bxj, the two XOR pairs reduce to bzy = bwT | byx and byo = byx & ~bwT.
        // Example: bwT 1100, byx 1010 give bzy 1110 and byo 0010.
        state.byx = ((state.bxb) ^ state.bxj);
        state.bzy = (state.bwT) & (~state.byx);
        state.bzy = ((state.byx) ^ state.bzy);
        state.byo = (state.bwT) & state.byx;
        state.byo = ((state.byx) ^ state.byo);
        state.bxV = ((state.byx) ^ state.bxV);
        state.bzu = (state.bwT) & state.byx;
        state.bzu = ((state.bxj) ^ state.bzu);
        state.byO = (state.bwT) & state.bxj;
        state.byO = ((state.bxb) ^ state.byO);
        state.bzb = (state.bzM) & state.bxj;
        // bxf absorbs byi after byi takes bxR. bwR then absorbs a chain through bym, byE, bxB and
        // bzD, and bzv is cleared wherever bwR is 0.
        state.byi = ((state.bxR) ^ state.byi);
        state.bxf = ((state.byi) ^ state.bxf);
        state.bym = (state.bwO) & state.bym;
        state.bym = ((state.bzi) ^ state.bym);
        state.byE = ((state.bym) ^ state.byE);
        state.bxB = ((state.byE) ^ state.bxB);
        state.bzD = ((state.bxB) ^ state.bzD);
        state.bwR = ((state.bzD) ^ state.bwR);
        state.bzv = (state.bwR) & (~state.bzv);
        // bwV is rebuilt from its own value, the entry bwF, bxU and bwN. It passes through byD,
        // masked by ~bxP, into the new bzC that drives the next group.
        state.bwV = state.bwV & state.bwF;
        state.bwV = ((state.bxU) ^ state.bwV);
        state.bwV = (state.bwN) | state.bwV;
        state.byD = ((state.bwV) ^ state.byD);
        state.byD = (state.byD) & (~state.bxP);
        state.byD = ((state.bzc) ^ state.byD);
        state.bzC = ((state.byD) ^ state.bzC);
        // bzc and byD both become bwY | (bzC & ~bzJ). They are set apart later by different XOR
        // terms.
        state.byD = (state.bzC) & (~state.bzJ);
        state.bzc = (state.bwY) | state.byD;
        state.byD = (state.bwY) | state.byD;
        state.byv = state.bzC & (state.byv);
        state.byv = ((state.bzP) ^ state.byv);
        state.byv = (state.byc) & (~state.byv);
        state.bzI = (state.bzC) & (~state.bzI);
        state.bzI = ((state.bzR) ^ state.bzI);
        // bzC & ~bzJ XOR bzJ reduces to bzC | bzJ, which is then kept only where bwY is 1.
        state.bzR = (state.bzC) & (~state.bzJ);
        state.bzR = ((state.bzJ) ^ state.bzR);
        state.bzR = (state.bwY) & state.bzR;
        state.byB = state.bzC & (~state.byB);
        state.byB = ((state.byP) ^ state.byB);
        state.byB = state.byc & (~state.byB);
        state.bzB = (state.bzB) & (~state.bzC);
        state.byP = (state.bzC) & (~state.bwY);
        state.bzP = state.bzC & state.bzJ;
        state.bwV = (state.bzC) & (~state.bye);
        state.bwV = ((state.byC) ^ state.bwV);
        state.bwN = (state.bzC) & (state.bzE);
        state.bwN = ((state.bzt) ^ state.bwN);
        state.bwN = state.byc & (~state.bwN);
        state.bxh = state.bzC & (~state.bxh);
        state.bxh = ((state.bxZ) ^ state.bxh);
        state.bxh = state.byc & (~state.bxh);
        state.bxh = ((state.bzI) ^ state.bxh);
        // bzC & bzJ XOR bzJ reduces to bzJ & ~bzC, which is then cleared wherever bwY is 1.
        state.bzI = state.bzC & (state.bzJ);
        state.bzI = ((state.bzJ) ^ state.bzI);
        state.bzI = (state.bzI) & (~state.bwY);
        state.bxZ = state.bxL | state.bzC;
        state.bxZ = ((state.byC) ^ state.bxZ);
        state.bwN = ((state.bxZ) ^ state.bwN);
        state.bxZ = state.bzC & (state.byC);
        state.bxZ = ((state.bzK) ^ state.bxZ);
        state.bxZ = state.byc & state.bxZ;
        state.bxZ = ((state.byX) ^ state.bxZ);
        state.bxZ = state.byW & (~state.bxZ);
        state.bxZ = ((state.bxh) ^ state.bxZ);
        state.bxz = ((state.bxZ) ^ state.bxz);
        state.byA = (state.bzC) & (~state.byA);
        state.byA = ((state.bxL) ^ state.byA);
        state.byA = state.byc & state.byA;
        state.byA = ((state.bwV) ^ state.byA);
        state.bze = (state.bzC) & (~state.bze);
        state.bze = ((state.bzK) ^ state.bze);
        state.byv = ((state.bze) ^ state.byv);
        state.bzE = (state.bzC) & (state.bzE);
        state.bzE = ((state.bzG) ^ state.bzE);
        state.bzE = state.byW & (~state.bzE);
        state.bzE = ((state.byv) ^ state.bzE);
        state.bwZ = ((state.bzE) ^ state.bwZ);
        // Combines the new bwZ with bwJ, zznr and bwR. bzG = bwZ ^ bwJ is the shared base, and
        // ~zznr and bwR mask the terms built from it.
        state.bzE = (state.bwZ) | state.bwJ;
        state.byv = state.bwZ & (~state.zznr);
        state.bzG = ((state.bwZ) ^ state.bwJ);
        state.bze = state.bzG & (~state.zznr);
        state.bze = ((state.bwZ) ^ state.bze);
        state.bze = state.bwR & (~state.bze);
        state.bzK = state.bzG & (~state.zznr);
        state.bzK = ((state.bzE) ^ state.bzK);
        state.bzK = (state.bwR) & (~state.bzK);
        state.bzE = state.bzG & (~state.zznr);
        state.bzE = ((state.bwJ) ^ state.bzE);
        state.bzv = ((state.bzE) ^ state.bzv);
        state.byv = ((state.bzG) ^ state.byv);
        state.byv = (state.bwR) & state.byv;
        state.bzE = (state.zznr) | state.bzG;
        state.bzE = ((state.bwZ) ^ state.bzE);
        state.bzK = ((state.bzE) ^ state.bzK);
        // zznr | bzG XOR bzG reduces to zznr & ~bzG. The next two lines split that value by bwR,
        // and the AND must be read before bzE is masked.
        state.bzE = (state.zznr) | state.bzG;
        state.bzE = ((state.bzG) ^ state.bzE);
        state.bzG = state.bzE & (state.bwR);
        state.bzE = (state.bzE) & (~state.bwR);
        state.bwV = state.bwJ & (~state.bwZ);
        state.bxL = (state.zznr) | state.bwV;
        state.bxZ = (state.bwR) & (~state.bwV);
        state.bzG = ((state.bwV) ^ state.bzG);
        state.bzG = (state.bxp) | state.bzG;
        state.bxh = ((state.bwV) & (~state.zznr));
        state.byX = (state.zznr) | state.bwZ;
        state.bzt = state.bwJ & state.bwZ;
        state.byX = ((state.bzt) ^ state.byX);
        state.byv = ((state.byX) ^ state.byv);
        state.bzG = ((state.byv) ^ state.bzG);
        state.byv = (state.bwZ) & (~state.bwJ);
        state.byX = state.byv & (~state.zznr);
        state.byX = ((state.bwV) ^ state.byX);
        state.bxZ = ((state.byX) ^ state.bxZ);
        state.bxZ = (state.bxp) | state.bxZ;
        state.bxZ = ((state.bzK) ^ state.bxZ);
        // Splits bxZ against byY into byY & ~bxZ and bxZ & ~byY. bzK must read bxZ before bxZ is
        // masked on the next line.
        state.bzK = state.byY & (~state.bxZ);
        state.bxZ = (state.bxZ) & (~state.byY);
        state.byX = (state.bwR) & (~state.byv);
        state.byX = ((state.bxh) ^ state.byX);
        state.byX = state.byX & (~state.bxp);
        state.bxL = ((state.byv) ^ state.bxL);
        state.bze = ((state.bxL) ^ state.bze);
        state.byX = ((state.bze) ^ state.byX);
        // byX is read twice with byY, first as an OR feeding bwQ, then as an AND rebuilding byX.
        // byX ends XORed with byc and is read heavily near the end of the step.
        state.bze = state.byY | state.byX;
        state.bze = ((state.bzG) ^ state.bze);
        state.bwQ = ((state.bze) ^ state.bwQ);
        state.byX = (state.byX) & (state.byY);
        state.byX = ((state.bzG) ^ state.byX);
        state.byX = ((state.byX) ^ state.byc);
        state.bzE = ((state.byv) ^ state.bzE);
        state.bzE = state.bxp | state.bzE;
        state.bzE = ((state.bzv) ^ state.bzE);
        // bxG absorbs bzE ^ (bxZ & ~byY) and bxQ absorbs bzE ^ (byY & ~bxZ), a symmetric pair.
        // Reads of bxG and bxQ before this point saw their entry values.
        state.bxZ = ((state.bzE) ^ state.bxZ);
        state.bxG = ((state.bxZ) ^ state.bxG);
        state.bzK = ((state.bzE) ^ state.bzK);
        state.bxQ = ((state.bzK) ^ state.bxQ);
        state.byC = (state.bzC) & (~state.byC);
        state.byC = ((state.byj) ^ state.byC);
        state.byB = ((state.byC) ^ state.byB);
        state.byB = state.byW & (~state.byB);
        state.byB = ((state.byA) ^ state.byB);
        state.bzg = ((state.byB) ^ state.bzg);
        // The byt read here is still bwT & ~bxb from the bxb update, since byt has not been
        // reassigned since.
        state.byB = (state.bzg) | state.byt;
        state.byA = (state.bzg) & (~state.zznr);
        state.byC = (state.bzg) & (~state.zznr);
        state.byj = state.byC & state.bxJ;
        state.byC = state.byC & state.bxJ;
        state.bzK = (state.bxJ) | state.bzg;
        state.bzK = state.bzK & (~state.bxp);
        // bxZ must be taken as bxJ & ~(zznr | bzg) before bzE is overwritten with bxJ & bzE. The
        // two are the halves of bxJ outside and inside that OR.
        state.bzE = (state.zznr) | state.bzg;
        state.bxZ = (state.bxJ) & (~state.bzE);
        state.bzE = (state.bxJ) & state.bzE;
        state.bye = state.bzC & (state.bye);
        state.bye = ((state.byI) ^ state.bye);
        state.bye = (state.byc) & (~state.bye);
        state.bye = ((state.bzB) ^ state.bye);
        state.bye = (state.byW) & (~state.bye);
        state.bye = ((state.bwN) ^ state.bye);
        state.bzj = ((state.bye) ^ state.bzj);
        // This group is centred on bzj (updated just above), bxf, bwH and bxn, with byG and bwP as
        // masks. It produces bxy, bxs, bxm and bzi.
        state.bye = (state.bzj) & (~state.bwH);
        state.bye = state.bye & (~state.bzx);
        state.bwN = (state.bzj) | state.bxf;
        state.bzB = (state.bwH) | state.bwN;
        state.bzB = ((state.bwN) ^ state.bzB);
        state.bzB = (state.bxn) & state.bzB;
        state.byI = (state.bwN) & (~state.bwH);
        state.byI = ((state.bzj) ^ state.byI);
        state.bzv = (state.bxn) & state.byI;
        state.byI = state.byI & (~state.bxn);
        state.byv = state.bwN & (~state.bwH);
        state.bzG = (state.bwN) & (~state.bwH);
        state.bze = state.bwN & (~state.bxf);
        state.bxL = state.bwH | state.bze;
        state.bxL = ((state.bzj) ^ state.bxL);
        state.bze = state.bwH | state.bze;
        state.bze = state.bze | state.bxn;
        state.bxh = ((state.bzj) & (~state.bxf));
        state.bwV = state.bxh & (~state.bwH);
        state.bwV = ((state.bxf) ^ state.bwV);
        state.bxh = state.bxh & (~state.bwH);
        state.bzt = (state.bzj) & (~state.bwH);
        state.bxU = ((state.bzj) ^ state.bxf);
        state.bzD = state.bxU & (~state.bwH);
        state.bxB = state.bxn | state.bzD;
        state.bxB = ((state.bxL) ^ state.bxB);
        state.bzD = state.bzD & (~state.bxn);
        state.bzD = ((state.bwV) ^ state.bzD);
        state.bzG = ((state.bxU) ^ state.bzG);
        state.bzG = state.bzG & (~state.bxn);
        state.bzG = ((state.bxL) ^ state.bzG);
        state.bzG = state.bzG | state.byG;
        state.byI = ((state.bxU) ^ state.byI);
        state.bxh = ((state.bxU) ^ state.bxh);
        state.bwV = (state.bxn) & state.bxh;
        state.bwV = (state.byG) | state.bwV;
        state.bwV = ((state.bxB) ^ state.bwV);
        state.bxh = state.bxn & (~state.bxh);
        state.bxh = ((state.bxL) ^ state.bxh);
        state.bzG = ((state.bxh) ^ state.bzG);
        state.bxh = ((state.bzj) & (~state.bwH));
        state.bxh = ((state.bzj) ^ state.bxh);
        state.bxL = state.bxh & (~state.bxn);
        state.bzB = ((state.bxh) ^ state.bzB);
        state.bxB = ((state.bwH) | state.bzj);
        state.bxB = ((state.bwN) ^ state.bxB);
        state.bxB = state.bxB | state.bxn;
        state.bxB = ((state.bxB) ^ state.bwH);
        state.bxB = state.byG | state.bxB;
        state.bxB = ((state.byI) ^ state.bxB);
        // bwN becomes bwH | (bxf & ~bzj), since bxf & ~(bzj & bxf) equals bxf & ~bzj.
        state.byI = ((state.bzj) & (state.bxf));
        state.bwN = ((state.bxf) & (~state.byI));
        state.bwN = ((state.bwH) | state.bwN);
        state.byE = (state.byI) ^ state.bwH;
        state.bzv = state.byE ^ state.bzv;
        state.bzv = state.bzv & (~state.byG);
        state.bxL = (state.byI) ^ state.bxL;
        state.bxL = state.bxL & (~state.byG);
        state.byI = ((state.bxf) & (~state.bzj));
        state.bym = state.byI & (~state.bxn);
        state.bym = ((state.bxh) ^ state.bym);
        state.bym = state.bym & (~state.byG);
        state.bym = ((state.bzB) ^ state.bym);
        state.bym = state.bwP & (~state.bym);
        state.bzB = (state.byI) & (~state.bwH);
        state.bze = ((state.bzB) ^ state.bze);
        state.bze = state.bwP & state.bze;
        state.bze = ((state.bzG) ^ state.bze);
        state.bxy = ((state.bze) ^ state.bxy);
        state.bwN = (state.byI) ^ state.bwN;
        state.bwN = (state.bxn) & (~state.bwN);
        state.bwN = ((state.bxU) ^ state.bwN);
        state.bzv = ((state.bwN) ^ state.bzv);
        state.bym = ((state.bzv) ^ state.bym);
        state.bxs = ((state.bym) ^ state.bxs);
        // Pairs the new bxs with the new bxQ. bym is their AND, bzv is bxs & ~bxQ, and bwN is (bxs
        // & ~bxQ) ^ bxQ, which equals bxs | bxQ.
        state.bym = (state.bxs) & state.bxQ;
        state.bzv = state.bxs & (~state.bxQ);
        state.bwN = (state.bxs) & (~state.bxQ);
        state.bwN = ((state.bxQ) ^ state.bwN);
        state.byv = ((state.byI) ^ state.byv);
        state.byv = (state.byv) & (~state.bxn);
        state.byv = ((state.byE) ^ state.byv);
        state.bxL = ((state.byv) ^ state.bxL);
        state.bxL = state.bwP & (~state.bxL);
        state.bxL = ((state.bxB) ^ state.bxL);
        state.bxm = ((state.bxL) ^ state.bxm);
        state.byI = (state.byI) ^ state.bwH;
        state.byI = state.bxn & (~state.byI);
        state.byI = ((state.bwH) ^ state.byI);
        state.byI = state.byI | state.byG;
        state.byI = ((state.bzD) ^ state.byI);
        state.byI = state.bwP & state.byI;
        state.byI = ((state.bwV) ^ state.byI);
        state.bzi = ((state.byI) ^ state.bzi);
        // bwF, bzf and bxY are each read at their old values here before being reassigned below,
        // and byK is read before it is reset in the fan-out. The result is folded into bzd.
        state.bwF = ((state.byK) & (~state.bwF));
        state.bwF = ((state.bzf) ^ state.bwF);
        state.bwF = ((state.bxP) & (~state.bwF));
        state.bwF = ((state.bxY) ^ state.bwF);
        state.bzd = ((state.bwF) ^ state.bzd);
        state.bzP = ((state.bzd) ^ state.bzP);
        state.bzP = state.bzP | state.bwY;
        state.bwF = state.bzC & state.bzd;
        // bzd & ~(bzJ & bzd) reduces to bzd & ~bzJ. Example: bzd 1100, bzJ 1010 give bxY 1000 and
        // bxP 0100. bxB later takes the same value.
        state.bxY = state.bzJ & state.bzd;
        state.bxP = state.bzd & ~state.bxY;
        state.bzf = state.bzC & ~state.bxP;
        state.bzf = state.bxP ^ state.bzf;
        state.bzf = state.bzf | state.bwY;
        state.bxP = state.bzC & ~state.bxY;
        state.bxP = state.bxY ^ state.bxP;
        state.bxP = state.bxP & ~state.bwY;
        state.byK = state.bwY & ~state.bxY;
        state.byI = state.bzC & ~state.bxY;
        state.bwV = state.bwY & state.bxY;
        state.bzD = state.bzC & ~state.bxY;
        state.bxL = state.bzC & state.bxY;
        state.bxL = state.bzd ^ state.bxL;
        state.byD = state.bxL ^ state.byD;
        state.byD = state.byS & (state.byD);
        state.bxP = state.bxL ^ state.bxP;
        state.bxB = state.bzd & ~state.bzJ;
        state.byv = state.bzC & state.bxB;
        state.byv = state.bxB ^ state.byv;
        state.byK = state.byv ^ state.byK;
        state.byK = (state.byS) & ~(state.byK);
        state.byv = state.byv & ~state.bwY;
        state.byE = state.bzC & (state.bxB);
        state.byE = ((state.bzJ) ^ state.byE);
        state.bzc = state.byE ^ state.bzc;
        state.bzc = state.byS & (~state.bzc);
        state.bzc = state.byv ^ state.bzc;
        state.bzc = (state.byc) & ~state.bzc;
        state.bwF = state.bxB ^ state.bwF;
        state.bzP = ((state.bwF) ^ state.bzP);
        state.bzP = state.byS & ~(state.bzP);
        state.bwF = state.bzC & (state.bxB);
        state.bwF = ((state.bxY) ^ state.bwF);
        state.bwV = ((state.bwF) ^ state.bwV);
        state.bwV = ((state.byS) & (~(state.bwV)));
        state.bwV = ((state.bxP) ^ state.bwV);
        state.bxP = ((state.bwY) & (~state.bwF));
        state.bxP = ((state.bxP) ^ state.bxL);
        state.bzP = ((state.bxP) ^ state.bzP);
        state.bzP = (state.byc) & state.bzP;
        state.bxP = ((state.bzd) & (~state.bwY));
        // bxL = bzJ ^ bzd is the base for bxY and byv. byv is then reset to bzC & ~bxL, the same
        // value as bxY, before taking bxB and bwY.
        state.bxL = ((state.bzJ) ^ state.bzd);
        state.bxY = state.bzC & ~state.bxL;
        state.byv = state.bxL ^ state.bzC;
        state.bzf = state.byv ^ state.bzf;
        state.byv = state.bzC & ~state.bxL;
        state.byv = state.bxB ^ state.byv;
        state.byv = state.byv ^ state.bwY;
        state.byI = ((state.bxL) ^ state.byI);
        state.bzI = ((state.byI) ^ state.bzI);
        state.byD = ((state.bzI) ^ state.byD);
        state.byD = (state.byc) & (~state.byD);
        state.bzI = ((state.bwY) & (~state.bzd));
        state.bzI = ((state.bwF) ^ state.bzI);
        state.bzI = (state.byS) & state.bzI;
        state.bwF = ((state.bzd) | state.bzJ);
        state.bzD = ((state.bwF) ^ state.bzD);
        state.bxP = ((state.bzD) ^ state.bxP);
        state.bzI = ((state.bxP) ^ state.bzI);
        state.bzP = ((state.bzI) ^ state.bzP);
        state.bxd = ((state.bzP) ^ state.bxd);
        // (bxd & ~byn) XOR bxd reduces to bxd & byn. Example: bxd 1100, byn 1010 give 0100 ^ 1100
        // = 1000. It is then set wherever byd is 1.
        state.bzP = (state.bxd) & (~state.byn);
        state.bzP = ((state.bxd) ^ state.bzP);
        state.bzP = state.byd | state.bzP;
        state.bzI = ((state.bxd) ^ state.bwH);
        state.bxP = state.bzj & state.bzI;
        state.bxP = ((state.bwH) ^ state.bxP);
        state.bzD = state.bzI ^ state.bzj;
        state.byI = ((state.bzx) | state.bzI);
        state.bxL = state.bzj & state.bzI;
        state.bxB = state.bzj & state.bxd;
        state.byE = ((state.bwH) | state.bxd);
        state.byE = state.bzj & (~state.byE);
        state.byE = state.byE & (~state.bzx);
        // bze becomes (bxd & bwH) & ~bzj, since ANDing with bzj and XORing back removes the bits
        // shared with bzj.
        state.bxU = (state.bxd) & state.bwH;
        state.bze = state.bzj & state.bxU;
        state.bze = ((state.bxU) ^ state.bze);
        state.byI = ((state.bze) ^ state.byI);
        state.byI = (state.bxt) & (~state.byI);
        state.byI = ((state.bxl) | state.byI);
        state.bze = (state.bze) & ~(state.bzx);
        state.bzG = ((state.bzx) | state.bxU);
        state.bzG = ((state.bzD) ^ state.bzG);
        state.bxU = (state.bxU) & ~(state.bzx);
        state.bxU = ((state.bxP) ^ state.bxU);
        state.bxU = (state.bxt) & (~state.bxU);
        state.bzD = (state.bxd) & ~(state.bzH);
        state.bzB = ((state.bzD) ^ state.byn);
        state.bzB = (state.bzB) & ~(state.byd);
        // (byn | bzD) XOR bzD reduces to byn & ~bzD, with bzD = bxd & ~bzH from just above.
        state.bxh = ((state.byn) | state.bzD);
        state.bxh = ((state.bzD) ^ state.bxh);
        state.bzB = ((state.bxh) ^ state.bzB);
        state.bxh = ((state.bzD) & (~state.byn));
        state.byi = ((state.bzH) | state.bzD);
        state.bxR = state.byi & (~state.byn);
        state.bwX = ((state.byi) ^ state.byn);
        state.byU = ((state.byd) | state.bwX);
        state.byU = ((state.bxR) ^ state.byU);
        state.byU = (state.byU) & ~(state.bxl);
        state.byi = ((state.byi) & (~state.byn));
        state.bzo = ((state.bxd) & (~state.byn));
        state.byw = state.byn | state.bxd;
        state.byy = (state.bxd) & ~(state.byn);
        state.byb = ((state.bwH) & (~state.bxd));
        state.byE = ((state.byb) ^ state.byE);
        state.bxU = ((state.byE) ^ state.bxU);
        state.bxU = state.bxU & ~(state.bxl);
        state.byE = state.bzj & (state.byb);
        state.byE = (state.byE) & (~state.bzx);
        state.byV = (state.bzx) & state.byb;
        state.byb = ((state.bwH) & (~state.byb));
        state.bxL = state.byb ^ state.bxL;
        state.bxe = (state.bzj) & ~(state.byb);
        state.bxe = ((state.bzI) ^ state.bxe);
        state.bxe = ((state.bzx) | state.bxe);
        state.bxB = state.byb ^ state.bxB;
        state.byb = ((state.bzj) & (~state.bxd));
        state.bze = state.byb ^ state.bze;
        state.bze = state.bxt & ~(state.bze);
        state.bze = state.bzG ^ state.bze;
        state.bxU = ((state.bze) ^ state.bxU);
        // bxU ends XORed with bwY. It is then paired with byX into a family of AND, AND-NOT and OR
        // terms read by the bzC group below.
        state.bxU = ((state.bxU) ^ state.bwY);
        state.bze = ((state.bxU) & (~state.byX));
        state.bzG = state.bxU & state.byX;
        state.bzG = state.byX ^ state.bzG;
        state.byb = (state.bxU) & state.byX;
        state.bzk = state.bxU & (~state.byX);
        state.bzk = ((state.byX) ^ state.bzk);
        state.bzT = (state.bxU) & state.byX;
        state.byk = ((state.bxd) ^ state.bzH);
        state.byy = ((state.byk) ^ state.byy);
        state.bzS = state.byy & (~state.byd);
        state.bzS = ((state.bxl) | state.bzS);
        state.byk = ((state.byk) ^ state.byn);
        state.bxC = ((state.byk) ^ state.bxC);
        state.byk = (state.bzH) & ~(state.bxd);
        state.bzQ = (state.byn) | state.byk;
        state.byu = ((state.bzQ) ^ state.byu);
        state.bzQ = state.byu & (~state.bxl);
        state.bzQ = ((state.byu) ^ state.bzQ);
        state.bzQ = state.bzM & ~(state.bzQ);
        state.bzo = ((state.byk) ^ state.bzo);
        state.bzP = ((state.bzo) ^ state.bzP);
        state.bzP = state.bxl | state.bzP;
        state.bzP = ((state.bxC) ^ state.bzP);
        state.bzQ = ((state.bzP) ^ state.bzQ);
        state.bxu = ((state.bzQ) ^ state.bxu);
        state.bzo = ((state.byd) & (~state.bzo));
        state.bzo = state.bxl | state.bzo;
        state.byi = ((state.byk) ^ state.byi);
        state.bzQ = ((state.byk) ^ state.byn);
        state.bzQ = (state.byd) & ~(state.bzQ);
        state.bzQ = ((state.byy) ^ state.bzQ);
        state.bzo = ((state.bzQ) ^ state.bzo);
        state.bxh = ((state.byk) ^ state.bxh);
        state.byz = ((state.bxh) ^ state.byz);
        state.bzS = ((state.byz) ^ state.bzS);
        state.byk = (state.bzH) & ~(state.byk);
        state.bwG = ((state.byk) ^ state.bwG);
        state.bwG = state.byd & (state.bwG);
        state.bwG = ((state.bxR) ^ state.bwG);
        state.byU = ((state.bwG) ^ state.byU);
        state.byU = (state.byU) & ~(state.bzM);
        state.byU = ((state.bzo) ^ state.byU);
        // bzC takes its second update here. Every read of bzC above saw the earlier value, and the
        // terms below see this new one.
        state.bzC = ((state.byU) ^ state.bzC);
        state.byU = (state.byX) & ~(state.bzC);
        state.byb = ((state.byU) ^ state.byb);
        state.byU = ((state.bzC) ^ state.byX);
        state.bwG = state.bxU & state.byU;
        state.bwG = ((state.bzC) ^ state.bwG);
        state.bxR = state.bxU & state.byU;
        state.bxR = ((state.byX) ^ state.bxR);
        state.byz = state.bxU & state.byU;
        state.bxh = (state.bxm) & ~(state.bzC);
        state.bzQ = state.bzC & (state.byX);
        state.byy = state.bxU & ~(state.bzQ);
        state.bzP = state.byX & ~(state.bzQ);
        state.bzP = state.bxU & ~(state.bzP);
        state.bxC = state.bxm & (state.bzC);
        state.byu = (state.bzC) | state.byX;
        state.bxN = state.bxU & state.byu;
        state.bxN = ((state.byU) ^ state.bxN);
        state.bzT = ((state.byu) ^ state.bzT);
        state.bwL = state.bxU & ~(state.byu);
        state.bzU = state.bxU & state.byu;
        state.bzU = ((state.byX) ^ state.bzU);
        state.bzV = ((state.byu) ^ state.bxU);
        state.byy = ((state.byu) ^ state.byy);
        state.bzW = (state.byu) & ~(state.byX);
        state.bzW = state.bxU & ~(state.bzW);
        state.bzX = state.bxU & ~(state.byu);
        state.bzX = ((state.bzC) ^ state.bzX);
        state.bzY = (state.bzC) & ~(state.byX);
        state.byz = ((state.bzY) ^ state.byz);
        state.bzZ = state.bxU & state.bzY;
        state.bzP = ((state.bzY) ^ state.bzP);
        state.bzY = state.bxU & (state.bzY);
        state.bzY = ((state.byu) ^ state.bzY);
        // byk must read byw before byw is masked with ~byd and rebuilt. Both start from byw ^ byk,
        // where byw still holds byn | bxd.
        state.byw = ((state.byk) ^ state.byw);
        state.byk = (state.byw) & (~state.byd);
        state.byk = ((state.byi) ^ state.byk);
        state.byk = (state.bxl) | state.byk;
        state.byw = state.byw & ~(state.byd);
        state.byw = ((state.byn) ^ state.byw);
        state.byw = (state.bxl) | state.byw;
        state.byw = ((state.bzB) ^ state.byw);
        state.byw = state.bzM & (state.byw);
        state.byw = ((state.bzS) ^ state.byw);
        state.byl = ((state.byw) ^ state.byl);
        // byw = bxd & ~bwH is the base for this final chain, and bzS = (bzj & byw) ^ byw reduces
        // to byw & ~bzj. The chain ends with bwU absorbing byi.
        state.byw = (state.bxd) & (~state.bwH);
        state.bzS = (state.bzj) & state.byw;
        state.bzS = ((state.byw) ^ state.bzS);
        state.bzB = (state.bxt) & ~(state.bzS);
        state.byi = (state.bzx) | state.byw;
        state.byi = ((state.bxB) ^ state.byi);
        state.byi = state.bxt & state.byi;
        state.byi = ((state.bzS) ^ state.byi);
        state.byi = ((state.bxl) | state.byi);
        state.bzS = state.bzj & ~(state.byw);
        state.bxB = ((state.bwH) | state.byw);
        state.bAa = ((state.bxB) ^ state.bzj);
        state.byE = ((state.bAa) ^ state.byE);
        state.byE = state.bxt & (state.byE);
        state.bzS = ((state.bxB) ^ state.bzS);
        state.bzS = (state.bzS) & (~state.bzx);
        state.bzS = ((state.bxL) ^ state.bzS);
        state.bye = ((state.bxB) ^ state.bye);
        state.bxB = state.bzj & ~(state.byw);
        state.bxB = ((state.byw) ^ state.bxB);
        state.bxB = state.bxB & state.bzx;
        state.bxB = ((state.bzI) ^ state.bxB);
        state.bzB = ((state.bxB) ^ state.bzB);
        state.byi = ((state.bzB) ^ state.byi);
        state.bwU = ((state.byi) ^ state.bwU);
        // Leaves byi = bwX ^ (byd | (bzD ^ (bxd & ~byn))) in the table. bzD is still bxd & ~bzH,
        // and bwX is still (bzH | bxd) ^ byn as set earlier.
        state.byi = ((state.bxd) & (~state.byn));
        state.byi = ((state.bzD) ^ state.byi);
        state.byi = ((state.byd) | state.byi);
        state.byi = ((state.bwX) ^ state.byi);
    }

    /**
     * The byte argument is ignored; the call only delegates to the private constructor with the
     * same table.
     */
    BitsliceTransform2(SettingsTable state, byte unused) {
        this(state);
    }
}
