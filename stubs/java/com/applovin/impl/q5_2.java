// Stand-in for an internal class of the AppLovin SDK under its shrunk name q5_2; a type only.
package com.applovin.impl;

public class q5_2 {
}
