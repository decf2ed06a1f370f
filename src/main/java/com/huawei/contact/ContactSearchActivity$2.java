/*
 * Adapter listener that forwards clicks from search result rows to the owning
 * ContactSearchActivity. Show-all and image-button clicks call the activity directly. An item
 * click is routed through AspectJ around-advice: onItemClicked builds a join point from the static
 * part prepared in the static initializer. It then packs the listener, item and join point into a
 * ContactSearchActivity$2$AjcClosure1 and hands it to UiHook.aroundJoinClickPoint. The closure
 * later calls onItemClicked_aroundBody0, which opens the contact detail. The static part must
 * exist before any click, which class initialization guarantees.
 */
package com.huawei.contact;

import com.huawei.contact.adapter.ContactSearchItemAdapter;
import com.huawei.contact.model.ContactSearchResultModel;
import com.huawei.contact.presenter.ContactSearchResultItemType;
import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ContactSearchActivity$2 implements ContactSearchItemAdapter.Listener {
    /**
     * Describes the execution of onItemClicked(ContactSearchResultModel); built once in
     * ajc$preClinit and reused to create a fresh join point for each click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final ContactSearchActivity activity;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ContactSearchActivity.java", ContactSearchActivity$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClicked", "com.huawei.contact.ContactSearchActivity$2",
                "com.huawei.contact.model.ContactSearchResultModel", "item", "", "void"), 185);
    }

    ContactSearchActivity$2(ContactSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowAllClicked(ContactSearchResultItemType showAllType) {
        this.activity.doShowAllClicked(showAllType);
    }

    static final void onItemClicked_aroundBody0(ContactSearchActivity$2 listener, ContactSearchResultModel item,
            JoinPoint joinPoint) {
        // Real click body, run only when the aspect proceeds through the closure; it opens the
        // detail page for the clicked item.
        listener.activity.doOpenContactDetail(item);
    }

    @Override
    public void onItemClicked(ContactSearchResultModel item) {
        // 点击事件经 UiHook 切面环绕执行
        try {
            // The join point carries this listener as both this and target, with the clicked item
            // as its single argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, item);
            UiHook hook = UiHook.aspectOf();
            Object[] args = {this, item, joinPoint};
            // The args array order (listener, item, join point) must match the casts in the
            // closure's run method.
            hook.aroundJoinClickPoint(new ContactSearchActivity$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onImageBtnClicked(ContactSearchResultModel contactSearchResultModel) {
        this.activity.doMobileClicked(contactSearchResultModel);
    }

    // 不包装地重新抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Inside onItemClicked, T is inferred as RuntimeException, so a checked Throwable escapes
        // unwrapped. The method never returns normally; its return type only lets the caller write
        // throw rethrow(...).
        throw (T) thrown;
    }
}
