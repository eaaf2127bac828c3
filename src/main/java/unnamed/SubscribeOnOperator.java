/*
 * Reactive Streams operator that subscribes to its source on a scheduler worker instead of the
 * caller's thread. Downstream receives the relay subscriber at once, so it may request before
 * upstream exists. Those requests pile up in pendingRequest and are flushed when onSubscribe
 * arrives. Items pass straight through, and completion, error or cancel also dispose the worker.
 * When requestOn is true, requests made away from the worker thread are scheduled onto the worker
 * as RequestTasks.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Scheduler;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnOperator<T> extends FlowableWithUpstream<T, T> {
   public final boolean requestOn;
   public final Scheduler scheduler;

   public SubscribeOnOperator(Flowable<T> source, Scheduler scheduler, boolean requestOn) {
      super(source);
      this.scheduler = scheduler;
      this.requestOn = requestOn;
   }

   @Override
   public void subscribeActual(Subscriber<? super T> subscriber) {
      Scheduler.Worker worker = this.scheduler.createWorker();
      SubscribeOnSubscriber<T> parent = new SubscribeOnSubscriber(subscriber, worker, this.source, this.requestOn);
      // Downstream gets the subscription before the worker runs, so early request calls go into
      // pendingRequest.
      subscriber.onSubscribe(parent);
      worker.schedule(parent);
   }

   /**
    * The inherited reference holds the worker thread: run sets it, and requestUpstream compares
    * against it.
    */
   public static final class SubscribeOnSubscriber<T> extends AtomicReference<Thread> implements FlowableSubscriber<T>, Subscription, Runnable {
      public final Subscriber<? super T> downstream;
      public final boolean nonScheduledRequests;
      public final AtomicLong pendingRequest;
      /**
       * Cleared in run, so the source is not retained after it is subscribed.
       */
      public Publisher<T> source;
      public final Scheduler.Worker worker;
      public final AtomicReference<Subscription> upstream;

      public SubscribeOnSubscriber(Subscriber<? super T> downstream, Scheduler.Worker worker, Publisher<T> source, boolean requestOn) {
         this.downstream = downstream;
         this.worker = worker;
         this.source = source;
         this.upstream = new AtomicReference<>();
         this.pendingRequest = new AtomicLong();
         // True exactly when requestOn is false; in that case requests go straight upstream.
         this.nonScheduledRequests = requestOn ^ true;
      }

      @Override
      public void cancel() {
         // Disposing the worker can drop a subscribe task or request tasks that have not run yet.
         SubscriptionHelper.cancel(this.upstream);
         this.worker.dispose();
      }

      @Override
      public void onComplete() {
         this.downstream.onComplete();
         this.worker.dispose();
      }

      @Override
      public void onError(Throwable error) {
         this.downstream.onError(error);
         this.worker.dispose();
      }

      @Override
      public void onNext(T value) {
         this.downstream.onNext(value);
      }

      @Override
      public void onSubscribe(Subscription subscription) {
         // setOnce refuses any second upstream. The accepted one receives whatever downstream
         // requested before it arrived.
         if (SubscriptionHelper.setOnce(this.upstream, subscription)) {
            long requested = this.pendingRequest.getAndSet(0L);
            if (requested != 0L) {
               this.requestUpstream(requested, subscription);
            }
         }
      }

      @Override
      public void request(long n) {
         // validate rejects n of 0 or below, so nothing is forwarded for it.
         if (SubscriptionHelper.validate(n)) {
            Subscription subscription = this.upstream.get();
            if (subscription != null) {
               this.requestUpstream(n, subscription);
            } else {
               // The amount is added first, capped at Long.MAX_VALUE, and then upstream is checked
               // again. If onSubscribe ran in between, it may have drained the counter before this
               // add, so the amount is taken here instead. Because both sides use getAndSet(0), no
               // amount is requested twice.
               BackpressureHelper.add(this.pendingRequest, n);
               subscription = this.upstream.get();
               if (subscription != null) {
                  n = this.pendingRequest.getAndSet(0L);
                  if (n != 0L) {
                     this.requestUpstream(n, subscription);
                  }
               }
            }
         }
      }

      public void requestUpstream(long n, Subscription subscription) {
         // Requests are forwarded directly on the worker thread, or whenever requestOn is false.
         if (this.nonScheduledRequests || Thread.currentThread() == this.get()) {
            subscription.request(n);
         } else {
            // Scheduling keeps upstream requests on the worker thread when requestOn is true.
            this.worker.schedule(new SubscribeOnOperator.SubscribeOnSubscriber.RequestTask(subscription, n));
         }

      }

      @Override
      public void run() {
         // The worker thread is recorded before subscribing, so requests made from it during
         // subscribe go upstream directly.
         this.lazySet(Thread.currentThread());
         Publisher<T> src = this.source;
         this.source = null;
         src.subscribe(this);
      }

      /**
       * Carries one request amount so the request runs on the worker thread.
       */
      public static final class RequestTask implements Runnable {
         public final long amount;
         public final Subscription subscription;

         public RequestTask(Subscription subscription, long amount) {
            this.subscription = subscription;
            this.amount = amount;
         }

         @Override
         public void run() {
           subscription.request(amount);
         }
      }
   }
}
