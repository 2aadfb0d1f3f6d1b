/*
 * Implements the Salsa20 stream cipher. salsa20Core turns a 32-byte key, 16 bytes of constants and
 * a 16-byte input (8 nonce bytes plus an 8-byte block counter) into one 64-byte keystream block.
 * salsa20Crypt makes such a block for each 64 bytes of message and XORs it in, raising the counter
 * after every full block. Because only XOR touches the message, the same call also decrypts.
 */
package unnamed;

public abstract class Salsa20 {

    /**
     * block must hold 64 bytes, input 16, key 32 and constants 16. The method always returns 0.
     */
    public static int salsa20Core(byte[] block,
        byte[] input, byte[] key, byte[] constants) {
        int i;

        // Twenty rounds. Each loop pass does a column round and a row round, so the loop runs 10
        // times.
        int salsaIter = 20;

        int inp0;
        int inp1;
        int inp2;
        int inp3;
        int inp4;
        int inp5;
        int inp6;
        int inp7;
        int inp8;
        int inp9;
        int inp10;
        int inp11;
        int inp12;
        int inp13;
        int inp14;
        int inp15;

        int x0, x1, x2, x3, x4, x5, x6, x7, x8, x9, x10, x11, x12, x13, x14, x15,
            u;

        int ptr = 0;

        // Lays out the 16 state words: constants at positions 0, 5, 10 and 15, key bytes 0 to 15
        // at positions 1 to 4, input at positions 6 to 9, and key bytes 16 to 31 at positions 11
        // to 14. ptr is reset whenever the source array changes.
        x0 = inp0 = load32(constants, ptr);
        ptr = 0;
        x1 = inp1 = load32(key, ptr);
        ptr += 4;
        x2 = inp2 = load32(key, ptr);
        ptr += 4;
        x3 = inp3 = load32(key, ptr);
        ptr += 4;
        x4 = inp4 = load32(key, ptr);
        ptr = 4;
        x5 = inp5 = load32(constants, ptr);
        ptr = 0;
        x6 = inp6 = load32(input, ptr);
        ptr += 4;
        x7 = inp7 = load32(input, ptr);
        ptr += 4;
        x8 = inp8 = load32(input, ptr);
        ptr += 4;
        x9 = inp9 = load32(input, ptr);
        ptr = 8;
        x10 = inp10 = load32(constants, ptr);
        ptr = 16;
        x11 = inp11 = load32(key, ptr);
        ptr += 4;
        x12 = inp12 = load32(key, ptr);
        ptr += 4;
        x13 = inp13 = load32(key, ptr);
        ptr += 4;
        x14 = inp14 = load32(key, ptr);
        ptr = 12;
        x15 = inp15 = load32(constants, ptr);

        // Core computation
        for (i = salsaIter; i > 0; i -= 2) {
            // Column round. int addition wraps modulo 2^32, as the cipher requires. rotl's long
            // result is cut back to the exact 32-bit value by the cast.
            u = (int) (x0 + x12);
            x4 ^= (int) rotl(u, 7);
            u = (int) (x4 + x0);
            x8 ^= (int) rotl(u, 9);
            u = (int) (x8 + x4);
            x12 ^= (int) rotl(u, 13);
            u = (int) (x12 + x8);
            x0 ^= (int) rotl(u, 18);
            u = (int) (x5 + x1);
            x9 ^= (int) rotl(u, 7);
            u = (int) (x9 + x5);
            x13 ^= (int) rotl(u, 9);
            u = (int) (x13 + x9);
            x1 ^= (int) rotl(u, 13);
            u = (int) (x1 + x13);
            x5 ^= (int) rotl(u, 18);
            u = (int) (x10 + x6);
            x14 ^= (int) rotl(u, 7);
            u = (int) (x14 + x10);
            x2 ^= (int) rotl(u, 9);
            u = (int) (x2 + x14);
            x6 ^= (int) rotl(u, 13);
            u = (int) (x6 + x2);
            x10 ^= (int) rotl(u, 18);
            u = (int) (x15 + x11);
            x3 ^= (int) rotl(u, 7);
            u = (int) (x3 + x15);
            x7 ^= (int) rotl(u, 9);
            u = (int) (x7 + x3);
            x11 ^= (int) rotl(u, 13);
            u = (int) (x11 + x7);
            x15 ^= (int) rotl(u, 18);
            // Row round, applied to the words the column round just changed.
            u = (int) (x0 + x3);
            x1 ^= (int) rotl(u, 7);
            u = (int) (x1 + x0);
            x2 ^= (int) rotl(u, 9);
            u = (int) (x2 + x1);
            x3 ^= (int) rotl(u, 13);
            u = (int) (x3 + x2);
            x0 ^= (int) rotl(u, 18);
            u = (int) (x5 + x4);
            x6 ^= (int) rotl(u, 7);
            u = (int) (x6 + x5);
            x7 ^= (int) rotl(u, 9);
            u = (int) (x7 + x6);
            x4 ^= (int) rotl(u, 13);
            u = (int) (x4 + x7);
            x5 ^= (int) rotl(u, 18);
            u = (int) (x10 + x9);
            x11 ^= (int) rotl(u, 7);
            u = (int) (x11 + x10);
            x8 ^= (int) rotl(u, 9);
            u = (int) (x8 + x11);
            x9 ^= (int) rotl(u, 13);
            u = (int) (x9 + x8);
            x10 ^= (int) rotl(u, 18);
            u = (int) (x15 + x14);
            x12 ^= (int) rotl(u, 7);
            u = (int) (x12 + x15);
            x13 ^= (int) rotl(u, 9);
            u = (int) (x13 + x12);
            x14 ^= (int) rotl(u, 13);
            u = (int) (x14 + x13);
            x15 ^= (int) rotl(u, 18);
        }

        // Adding the starting words back stops the rounds from being run in reverse to recover the
        // key and input.
        x0 += inp0;
        x1 += inp1;
        x2 += inp2;
        x3 += inp3;
        x4 += inp4;
        x5 += inp5;
        x6 += inp6;
        x7 += inp7;
        x8 += inp8;
        x9 += inp9;
        x10 += inp10;
        x11 += inp11;
        x12 += inp12;
        x13 += inp13;
        x14 += inp14;
        x15 += inp15;

        // Writes the 16 words little-endian to fill all 64 bytes of block.
        store32(block, 0, x0);
        store32(block, 4, x1);
        store32(block, 8, x2);
        store32(block, 12, x3);
        store32(block, 16, x4);
        store32(block, 20, x5);
        store32(block, 24, x6);
        store32(block, 28, x7);
        store32(block, 32, x8);
        store32(block, 36, x9);
        store32(block, 40, x10);
        store32(block, 44, x11);
        store32(block, 48, x12);
        store32(block, 52, x13);
        store32(block, 56, x14);
        store32(block, 60, x15);

        return 0;
    }

    /**
     * Encrypts length bytes of plainText into cipherText. The 8 nonce bytes come from
     * staticCipherNum at index counter, so staticCipherNum needs counter + 8 bytes, and the block
     * counter itself starts at zero. Example: length 130 uses full blocks with counters 0 and 1,
     * then 2 tail bytes from the block with counter 2.
     */
    public static int salsa20Crypt(byte[] cipherText, byte[] plainText, int length,
        byte[] staticCipherNum, int counter, byte[] key) {

        int round = length, temp, j;
        byte[] tempStaticCipherText = new byte[16];
        byte[] tempCipherText = new byte[64];

        // 如果length == 0， 直接return，不加密
        if (round == 0) {
            return 0;
        }

        // 取staticCipherNum的前8字节赋值到tempStaticCipherText上，后8字节清零
        for (j = 0; j < 8; j++) {
            tempStaticCipherText[j] = staticCipherNum[j + counter];
        }
        for (; j < 16; j++) {
            tempStaticCipherText[j] = 0;
        }

        int msgPos = 0;
        int cryptPos = 0;

        // Each pass handles one full 64-byte block.
        for (; round >= 64; ) {
            salsa20Core(tempCipherText, tempStaticCipherText, key, SalsaConstants.SIGMA);

            // plainText 异或 tempCipherText， 生成cipherText
            for (j = 0; j < 64; j++) {
                cipherText[cryptPos + j] = (byte) (plainText[msgPos + j]
                    ^ (int) tempCipherText[j]);
            }

            // 后8字节作为小端计数器加1
            temp = 1;
            // Carry example: counter bytes FF 00 ... become 00 01 ..., because 1 + 255 = 256
            // stores 0 and carries 1.
            for (j = 8; j < 16; j++) {
                temp = temp + (int) (tempStaticCipherText[j] & 0xFF);
                tempStaticCipherText[j] = (byte) temp;
                temp >>>= 8;
            }

            round = round - 64;
            cryptPos += 64;
            msgPos += 64;
        }

        // 处理剩余不足64字节的部分
        if (round != 0) {
            salsa20Core(tempCipherText, tempStaticCipherText, key, SalsaConstants.SIGMA);
            for (j = 0; j < round; j++) {
                cipherText[cryptPos + j] = (byte) (plainText[msgPos + j]
                    ^ (int) tempCipherText[j]);
            }
        }

        return 0;
    }

    /**
     * Reads four bytes little-endian. Masking with 0xff stops sign extension, so bytes 01 02 03 04
     * give 0x04030201.
     */
    public static int load32(byte[] b, int offset) {
        return (b[offset] & 0xff) | ((b[offset + 1] & 0xff) << 8) |
            ((b[offset + 2] & 0xff) << 16) | ((b[offset + 3] & 0xff) << 24);
    }

    /**
     * The inverse of load32: writes the low byte first.
     */
    public static void store32(byte[] dest, int pos, int src) {
        dest[pos] = (byte) src;
        dest[pos + 1] = (byte) (src >>> 8);
        dest[pos + 2] = (byte) (src >>> 16);
        dest[pos + 3] = (byte) (src >>> 24);
    }

    /**
     * Callers pass y values of 7, 9, 13 and 18, so both shift counts stay between 1 and 31.
     */
    public static long rotl(int x, int y) {
        return ((x << y) | (x >>> (32 - y)));
    }
}
