/*
 * Tags a typed event with the type string "addToCart" and defines one million micros per whole
 * unit.
 */
package com.privorio.supermusicman;

import java.math.BigDecimal;

public final class AddToCartEvent extends TypedEvent<AddToCartEvent> {
    static final BigDecimal MICROS_PER_UNIT = BigDecimal.valueOf(1000000L);

    @Override
    final String getEventType() {
        return "addToCart";
    }
}
