/*
 * RxJava error consumer that turns a throwable into an ErrorMessage and passes both to doAccept,
 * silently skipping throwables that yield none.
 */
package com.welreria.vehicle.core.http;

import io.reactivex.functions.Consumer;

public abstract class VehicleErrorConsumer implements Consumer<Throwable> {


    @Override
    public final void accept(Throwable throwable) throws Exception {
        ErrorMessage errorMessage = VehicleApiThrowableUtils.parseErrorMessageByThrowable(throwable);
        if (errorMessage != null) {
            doAccept(throwable, errorMessage);
        }
    }

    // hook
    public abstract void doAccept(Throwable throwable, ErrorMessage errorMessage) throws Exception;

}
