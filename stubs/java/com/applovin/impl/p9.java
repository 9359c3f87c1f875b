// Stand-in for an internal class of the AppLovin SDK under its shrunk name p9; a type only.
package com.applovin.impl;

public class p9 {
}
