// Stand-in for the Vellalin sign-in and payment SDK: its UC channel build, which Game asks for.
package com.vellalin.mg;

public class VellalinUc extends Vellalin {
}
