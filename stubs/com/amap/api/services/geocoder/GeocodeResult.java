// STAND-IN for com.amap.api:search (AMap search SDK): the answer to a forward geocoding, which the
// app never asks for; only its listener's signature names it.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
