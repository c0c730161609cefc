/*
 * Five no-argument hooks for location events; none carries data.
 */
package com.elsazo.luckyomp.base.location;

public interface LocationCallback {
   void onCancel();

   void onComplete();

   void onError();

   void onLocated();

   void onStart();
}
