package app.rx;

import rx.Subscriber;

/**
 * Base of the subscribers that receive a server response: onNext gets the response, onError the
 * failure. Completion needs no handling unless a subscriber overrides onCompleted.
 */
public abstract class ResponseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }
}
