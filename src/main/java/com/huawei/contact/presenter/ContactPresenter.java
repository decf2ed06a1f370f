/*
 * Presenter that passes each contact list event straight to the ContactViewListener given at
 * construction. Item clicks take a longer path: onItemClicked builds a join point from the static
 * part prepared when the class loads and hands it to the UiHook around advice, wrapped in an
 * OnItemClickedClosure. The closure's run calls onItemClicked_aroundBody0, which forwards the
 * click to the view, so the view sees the click only if the hook runs the closure.
 */
package com.huawei.contact.presenter;

import com.huawei.contact.model.ContactModel;
import com.huawei.contact.view.ContactViewListener;
import com.huawei.hwmfoundation.hook.uihook.UiHook;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ContactPresenter implements ContactViewListener {

    /**
     * Built once in the static initializer and shared by every instance; each click creates its
     * join point from it.
     */
    private static JoinPoint.StaticPart itemClickedStaticPart;

    private ContactViewListener contactView;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("ContactPresenter.java", ContactPresenter.class);
        itemClickedStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onItemClicked", "com.huawei.contact.presenter.ContactPresenter", "", "", "",
                "void"), 48);
    }

    /**
     * The listener is not checked for null, and every forwarding method dereferences it, so a null
     * listener fails on the first event.
     */
    public ContactPresenter(ContactViewListener contactView){
        this.contactView = contactView;
    }
    @Override
    public void onClickMyFavourite() {
        contactView.onClickMyFavourite();
    }

    @Override
    public void onClickPhoneContact() {
        contactView.onClickPhoneContact();
    }

    @Override
    public void onClickEnterprise() {
        contactView.onClickEnterprise();
    }

    @Override
    public void onClickHardTerminal() {
        contactView.onClickHardTerminal();
    }

    @Override
    public void onClickAddContactConfirm(List<ContactModel> addContactModels) {
        contactView.onClickAddContactConfirm(addContactModels);
    }

    @Override
    public void onClickSearch(ContactPageType pageType, String title) {
        contactView.onClickSearch(pageType,title);
    }

    /**
     * Static so the closure can call it with the presenter and join point it carries; the join
     * point is not used here.
     */
    static final void onItemClicked_aroundBody0(ContactPresenter presenter, JoinPoint point) {
        presenter.contactView.onItemClicked();
    }

    // The click is routed through the UI hook, which then invokes the actual body.
    @Override
    public void onItemClicked() {
        try {
            JoinPoint point = Factory.makeJP(itemClickedStaticPart, this, this);
            UiHook hook = UiHook.aspectOf();
            // Order matters: OnItemClickedClosure casts slot 0 to ContactPresenter and slot 1 to
            // JoinPoint.
            Object[] state = {this, point};
            hook.aroundJoinClickPoint(new OnItemClickedClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onClickSearchBack() {
        contactView.onClickSearchBack();
    }

    @Override
    public void onClickAddAttendee(ContactModel addContactModel) {
        contactView.onClickAddAttendee(addContactModel);
    }

    @Override
    public void onDeleteAddAttendee(ContactModel addContactModel) {
        contactView.onDeleteAddAttendee(addContactModel);
    }

    @Override
    public void onDeleteAllAttendees(List<ContactModel> addContactModels) {
        contactView.onDeleteAllAttendees(addContactModels);
    }

    @Override
    public void onAddAllAttendees(List<ContactModel> addContactModels) {
        contactView.onAddAllAttendees(addContactModels);
    }

    @Override
    public void onOpenContactDetail(ContactModel addContactModel) {
        contactView.onOpenContactDetail(addContactModel);
    }

    @Override
    public void onScroll() {
        contactView.onScroll();
    }

    /**
     * Generic erasure makes the cast a no-op, so any throwable, checked ones included, is rethrown
     * unwrapped; the RuntimeException return type only lets callers write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
