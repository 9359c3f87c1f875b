// Stand-in for an internal class of the AppLovin SDK under its shrunk name ud; a type only.
package com.applovin.impl;

public class ud {
}
