// Stand-in for an internal class of the AppLovin SDK under its shrunk name n5_2; a type only.
package com.applovin.impl;

public class n5_2 {
}
