package h6

import t1.k0_2

/** The check that verifies purchases with the Base64 RSA public key [a]. */
class c_2(val a: String) : k0_2()
