/*
 * Builds the fixed edwards25519 constants and base-point tables at class load. The work is done in
 * plain BigInteger arithmetic, and the results are converted with zzhof.g. Points are ObjectPair
 * values, with x in first and y in second. addPoints applies the twisted Edwards addition law in
 * affine coordinates. toCachedPoint turns a point into the (y+x, y−x, 2dxy) triple kept in
 * PrecomputedPoint. The static block derives the base point B, fills BASE_TABLE with multiples of
 * B for 32 byte positions, and fills BASE_ODD_TABLE with odd multiples of B.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhof;

import java.math.BigInteger;

public abstract class Curve25519Tables {

  public static final BigInteger FIELD_PRIME =
      BigInteger.valueOf(2).pow(255).subtract(BigInteger.valueOf(19));

  /**
   * d = −121665/121666 mod p; the final mod brings the negative product back into [0, p).
   */
  public static final BigInteger CURVE_D =
      BigInteger.valueOf(-121665)
          .multiply(BigInteger.valueOf(121666).modInverse(FIELD_PRIME))
          .mod(FIELD_PRIME);

  public static final BigInteger CURVE_2D = BigInteger.valueOf(2).multiply(CURVE_D).mod(FIELD_PRIME);

  public static final PrecomputedPoint[][] BASE_TABLE;

  public static final PrecomputedPoint[] BASE_ODD_TABLE;

  /**
   * A, B and C hold d, 2d and sqrt(−1), converted by zzhof.g; C equals the sqrtMinusOne computed
   * in the static block.
   */
  public static final long[] BASE_PRECOMP_A = zzhof.g(toLittleEndian32(CURVE_D));
  public static final long[] BASE_PRECOMP_B = zzhof.g(toLittleEndian32(CURVE_2D));

  public static final long[] BASE_PRECOMP_C =
      zzhof.g(toLittleEndian32(BigInteger.valueOf(2).modPow(FIELD_PRIME.subtract(BigInteger.ONE).divide(BigInteger.valueOf(4)), FIELD_PRIME)));

  public static PrecomputedPoint toCachedPoint(ObjectPair point) {
    return new PrecomputedPoint(zzhof.g(toLittleEndian32(
      ((BigInteger) point.second).add((BigInteger) point.first).mod(FIELD_PRIME))),
      zzhof.g(toLittleEndian32(
        ((BigInteger) point.second).subtract((BigInteger) point.first).mod(FIELD_PRIME))),
      zzhof.g(toLittleEndian32(
        CURVE_2D.multiply((BigInteger) point.first).multiply((BigInteger) point.second).mod(FIELD_PRIME))));
  }

  /**
   * Returns the value as 32 little-endian bytes. toByteArray is big-endian and minimal, so the
   * bytes are right-aligned in a 32-byte buffer and then reversed. Example: 1 gives [0x01], placed
   * at index 31 and moved to index 0. All inputs here are below p < 2^255, so toByteArray yields
   * at most 32 bytes; a longer array would make arraycopy throw.
   */
  public static byte[] toLittleEndian32(BigInteger xOrY) {
    byte[] result = new byte[32];
    byte[] bytes = xOrY.toByteArray();
    System.arraycopy(bytes, 0, result, 32 - bytes.length, bytes.length);
    for (int i = 0; i < 16; i++) {
      byte tmp = result[i];
      result[i] = result[31 - i];
      result[31 - i] = tmp;
    }
    return result;
  }

  public static ObjectPair addPoints(ObjectPair p, ObjectPair q) {
    ObjectPair result = new ObjectPair((byte) 28, false);
    BigInteger e = ((BigInteger) p.first).multiply((BigInteger) q.first)
        .multiply((BigInteger) p.second).multiply((BigInteger) q.second);
    // f = d·x1·x2·y1·y2 mod p, shared by both denominators.
    BigInteger f = CURVE_D.multiply(e).mod(FIELD_PRIME);

    // x3 = (x1·y2 + x2·y1)/(1 + f). The division is a multiply by the modular inverse, and
    // modInverse throws ArithmeticException if the denominator is 0 mod p.
    result.first =
        ((BigInteger) p.first).multiply((BigInteger) q.second)
            .add(((BigInteger) q.first).multiply((BigInteger) p.second))
            .multiply(BigInteger.ONE.add(f).modInverse(FIELD_PRIME))
            .mod(FIELD_PRIME);
    // y3 = (y1·y2 + x1·x2)/(1 − f), the a = −1 form of the law.
    result.second =
        ((BigInteger) p.second).multiply((BigInteger) q.second)
            .add(((BigInteger) p.first).multiply((BigInteger) q.first))
            .multiply(BigInteger.ONE.subtract(f).modInverse(FIELD_PRIME))
            .mod(FIELD_PRIME);
    return result;
  }

  static {
    BigInteger ySquared;
    BigInteger xSquared;

    // sqrt(−1) mod p, computed as 2^((p−1)/4) and used to correct the square root below.
    BigInteger sqrtMinusOne = BigInteger.valueOf(2).modPow(FIELD_PRIME.subtract(BigInteger.ONE).divide(BigInteger.valueOf(4)), FIELD_PRIME);

    // Base point: y = 4/5, x recovered from the curve equation and made even.
    ObjectPair basePoint = new ObjectPair((byte) 28, false);
    BigInteger by = BigInteger.valueOf(4).multiply(BigInteger.valueOf(5).modInverse(FIELD_PRIME)).mod(FIELD_PRIME);
    basePoint.second = by;
    ySquared = by.pow(2);
    // x² = (y² − 1)/(d·y² + 1), from −x² + y² = 1 + d·x²·y². It is left unreduced here, and modPow
    // reduces it.
    xSquared = ((ySquared.subtract(BigInteger.ONE))
            .multiply(CURVE_D.multiply(ySquared).add(BigInteger.ONE).modInverse(FIELD_PRIME)));

    // The candidate root (x²)^((p+3)/8) works because p ≡ 5 mod 8. Its square is either x² or −x²,
    // and in the second case multiplying by sqrt(−1) corrects it.
    BigInteger bx = xSquared.modPow(FIELD_PRIME.add(BigInteger.valueOf(3)).divide(BigInteger.valueOf(8)), FIELD_PRIME);

    if (!bx.pow(2).subtract(xSquared).mod(FIELD_PRIME).equals(BigInteger.ZERO)) {
      bx = bx.multiply(sqrtMinusOne).mod(FIELD_PRIME);
    }
    // Because p is odd, p − x is even whenever x is odd.
    if (bx.testBit(0)) {
      bx = FIELD_PRIME.subtract(bx);
    }

    basePoint.first = bx;

    // BASE_TABLE[i][j] = (j+1)·256^i·B. Row i starts at 256^i·B, and each column adds that row's
    // start point again.
    BASE_TABLE = new PrecomputedPoint[32][8];
    ObjectPair basePointI = basePoint;
    for (int i = 0; i < 32; i++) {
      ObjectPair basePoint2i = basePointI;
      for (int j = 0; j < 8; j++) {
        BASE_TABLE[i][j] = toCachedPoint(basePoint2i);
        basePoint2i = addPoints(basePoint2i, basePointI);
      }
      // Eight doublings multiply the row start by 2^8 = 256, which moves to the next byte
      // position.
      for (int j = 0; j < 8; j++) {
        basePointI = addPoints(basePointI, basePointI);
      }
    }

    // BASE_ODD_TABLE[i] = (2i+1)·B, stepping by 2B: B, 3B, up to 15B.
    ObjectPair basePoint2 = addPoints(basePoint, basePoint);
    ObjectPair basePointI2 = basePoint;
    BASE_ODD_TABLE = new PrecomputedPoint[8];
    for (int i = 0; i < 8; i++) {
      BASE_ODD_TABLE[i] = toCachedPoint(basePointI2);
      basePointI2 = addPoints(basePointI2, basePoint2);
    }

  }
}
