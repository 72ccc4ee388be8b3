// Stand-in for the Vellalin sign-in and payment SDK: its general build, which GameUtil asks for.
package com.vellalin.mg;

import com.vellalin.appserver.MGBaseAbstract;

public class Vellalin extends MGBaseAbstract {
}
