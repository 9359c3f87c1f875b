// Stand-in for the AppLovin SDK: MaxAdapterResponseParameters; a type only.
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterResponseParameters {
}
