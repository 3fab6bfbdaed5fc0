/*
 * Collects RSA key components in public fields and turns them into JCA keys: callers assign the
 * BigIntegers, then call buildKeys, which stores the results in the inherited publicKey and
 * privateKey. getKeySize reports the modulus length in bits, so a modulus of 3233 gives 12, and 0
 * before a modulus is set.
 */
package WelneTia;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

class RsaKeyData extends KeyData {
   public BigInteger modulus = null;
   public BigInteger publicExponent = null;
   public BigInteger privateExponent = null;
   public BigInteger prime1 = null;
   public BigInteger prime2 = null;
   public BigInteger exponent1 = null;
   public BigInteger exponent2 = null;
   public BigInteger coefficient = null;

   public RsaKeyData() {
      this.keyType = 1;
   }

   /**
    * Needs the modulus and at least one exponent. A public exponent yields a public key; a private
    * exponent yields a CRT private key when the public exponent and both primes are present, and
    * otherwise a plain modulus-and-exponent key.
    */
   public void buildKeys(String provider) throws KeyDataException {
      if (this.modulus == null) {
         throw new KeyDataException(280, "RSA key data contained no modulus.");
      } else if (this.publicExponent == null && this.privateExponent == null) {
         throw new KeyDataException(280, "RSA key data contained no public or private values.");
      } else {
         try {
            KeyFactory kf = this.getKeyFactory("RSA", provider);
            if (this.publicExponent != null) {
               this.publicKey = kf.generatePublic(new RSAPublicKeySpec(this.modulus, this.publicExponent));
            }

            if (this.privateExponent != null) {
               if (this.publicExponent != null && this.prime1 != null && this.prime2 != null) {
                  // Missing CRT values are derived and written back into the fields: exponent1 = d
                  // mod (p-1), exponent2 = d mod (q-1), coefficient = q⁻¹ mod p. With p=61, q=53,
                  // d=2753 these come to 53, 49 and 38.
                  if (this.exponent1 == null) {
                     this.exponent1 = this.privateExponent.mod(this.prime1.subtract(BigInteger.ONE));
                  }

                  if (this.exponent2 == null) {
                     this.exponent2 = this.privateExponent.mod(this.prime2.subtract(BigInteger.ONE));
                  }

                  if (this.coefficient == null) {
                     this.coefficient = this.prime2.modInverse(this.prime1);
                  }

                  this.privateKey = kf.generatePrivate(new RSAPrivateCrtKeySpec(this.modulus, this.publicExponent, this.privateExponent, this.prime1, this.prime2, this.exponent1, this.exponent2, this.coefficient));
               } else {
                  this.privateKey = kf.generatePrivate(new RSAPrivateKeySpec(this.modulus, this.privateExponent));
               }
            }

         } catch (Exception e) {
            // Any exception from the key factory lookup, the CRT derivation or key generation
            // becomes the same KeyDataException, without the original cause.
            throw new KeyDataException(280, "Could not validate RSA key data.");
         }
      }
   }

   @Override
   public int getKeySize() {
      return this.modulus != null ? this.modulus.bitLength() : 0;
   }
}
