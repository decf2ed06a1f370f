/*
 * AspectJ aspect that observes UI activity and reports it to UiHookDispatcher listeners, always
 * before the advised method body runs. Activity and BaseFragment onCreate report a page start, and
 * onDestroy of activities and fragments reports a page close. Click-style callbacks (onClick,
 * onItemClick, onItemClicked, onBackClick, onClickTextMenu, onCheckedChanged) go through hookUT,
 * which picks a reporting path from the argument types and names the clicked view by its resource
 * entry name. Methods annotated TimeConsume get their run time logged, and Throttle methods are
 * skipped when ThrottleUtil rejects the call. One aspect instance is created in the static
 * initializer and served by aspectOf.
 */
package com.huawei.hwmfoundation.hook.uihook;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.huawei.hwmfoundation.hook.annotation.TimeConsume;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmfoundation.utils.throttle.ThrottleUtil;
import com.huawei.hwmlogger.HCLog;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class UiHook {
    private static final String TAG = UiHook.class.getSimpleName();

    // ---------------页面跳转切面 start---------------
    // 任何Activity的onCreate()
    @Pointcut("execution(* android.app.Activity+.onCreate(..))")
    public void activityOnCreatePointcut() {
    }
    // 任何android.app.Fragment的onCreate()
    @Pointcut("execution(* android.app.Fragment+.onCreate(..))")
    public void fragmentOnCreatePointcut() {
    }

    // 任何使用V4包的Fragment的onCreate()
    @Pointcut("execution(* android.support.v4.app.Fragment+.onCreate(..))")
    public void fragmentV4OnCreatePointcut() {
    }

    // 任何使用BaseFragment的onCreate()
    @Pointcut("execution(* com.huawei.hwmtv.view.fragment.BaseFragment+.onCreate(..))")
    public void fragmentBaseOnCreatePointcut() {
    }


    // 任何Activity的onDestroy()
    @Pointcut("execution(* android.app.Activity+.onDestroy(..))")
    public void activityOnDestroyPointcut() {
    }
    // 任何android.app.Fragment的onDestroy()
    @Pointcut("execution(* android.app.Fragment+.onDestroy(..))")
    public void fragmentOnDestroyPointcut() {
    }

    // 任何使用V4包的Fragment的onDestroy()
    @Pointcut("execution(* android.support.v4.app.Fragment+.onDestroy(..))")
    public void fragmentV4OnDestroyPointcut() {
    }

    // 任何使用BaseFragment的onDestroy()
    @Pointcut("execution(* com.huawei.hwmtv.view.fragment.BaseFragment+.onDestroy(..))")
    public void fragmentBaseOnDestroyPointcut() {
    }

    // ---------------页面跳转切面 end---------------

    // ---------------页面控件点击 start---------------
    // 普通onClick按钮被点击
    @Pointcut("execution(* onClick(..))")
    public void viewClickPointcut() {
    }

    //普通onItemClick按钮被点击
    @Pointcut("execution(* onItemClick(..))")
    public void viewItemClickPointcut() {
    }

    // PopupFragment onItemClicked被点击
    @Pointcut("execution(* onItemClicked(..))")
    public void viewItemClickedPointcut() {
    }

    //TextEdittext内部菜单点击
    @Pointcut("execution(* onClickTextMenu(..))")
    public void viewClickTextMenuPointCut() {
    }

    //标题返回按钮被点击
    @Pointcut("execution(* onBackClick(..))")
    public void viewBackClickPointcut() {
    }

    // 状态按钮被点击
    @Pointcut("execution(* onCheckedChanged(..))")
    public void viewCheckedChangedPointCut() {
    }
    /**
     * 声明耗时操作方式处理事件的切点：匹配方法，方法上要有TimeConsume注解
     * 通过Aspect类中的方法返回值、方法参数、方法上注解是否满足条件判断
     */
    @Pointcut("execution(@com.huawei.hwmfoundation.hook.annotation.TimeConsume * *(..))")
    public void timeConsumeBehavior() {
    }
    /**
     * 声明节流事件的点击切点：匹配类和方法名拼接，方法上要有Throttle注解
     * 通过Aspect类中的方法返回值、方法参数、方法上注解是否满足条件判断
     */
    @Pointcut("execution(@com.huawei.hwmfoundation.hook.annotation.Throttle * *(..))")
    public void throttleClick() {
    }

    // ---------------页面控件点击 end---------------

    //---------------页面跳转方法 start---------------
    @Around("activityOnCreatePointcut() || fragmentBaseOnCreatePointcut() ")
    public Object aroundJoinPageOpenPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        if (joinPoint == null) {
            return null;
        }
            // getThis is the Activity or fragment instance, so getName gives its runtime class: a
            // subclass reports its own name, not the base class that declares onCreate.
            Object thiz = joinPoint.getThis();
            String className = thiz.getClass().getName();
            // 记录进入的Activity/Fragment
            UiHookDispatcher.dispatchPageStart(className);
        // Dispatch comes before proceed, so the page start is reported even if the onCreate body
        // throws.
        return joinPoint.proceed();
    }

    @Around("activityOnDestroyPointcut() || fragmentOnDestroyPointcut() || fragmentV4OnDestroyPointcut() || fragmentBaseOnDestroyPointcut()")
    public Object aroundJoinPageClosePoint(ProceedingJoinPoint joinPoint) throws Throwable {
        if (joinPoint == null) {
            return null;
        }
            Object thiz = joinPoint.getThis();
            String className = thiz.getClass().getName();
            // 记录销毁的Activity/Fragment
            UiHookDispatcher.dispatchPageClose(className);
        // A close is also reported before the onDestroy body runs.
        return joinPoint.proceed();
    }
    //---------------页面跳转方法 end---------------


    //---------------页面控件点击方法 start---------------
    @Around("viewClickPointcut() || viewItemClickPointcut() || viewItemClickedPointcut() || viewBackClickPointcut() || viewClickTextMenuPointCut()")
    public Object aroundJoinClickPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        // These pointcuts match any advised method with these names, in any class, not only
        // framework listener methods.
        if (joinPoint == null) {
            return null;
        }
        Object thiz = joinPoint.getThis();
        // This stays empty when getThis is null, as for a static method with a matching name.
        String currentWindowClass = "";
        if (thiz != null) {
            currentWindowClass = thiz.getClass().getName();
        }

        // The click is reported before the handler runs, so it is recorded even if the handler
        // throws.
        hookUT(joinPoint, currentWindowClass);
        return joinPoint.proceed();
    }
    /**
     * onCheckedChanged has its own advice but the same routing, where hookUT's CompoundButton case
     * normally applies.
     */
    @Around("viewCheckedChangedPointCut()")
    public Object aroundSwitchClickPoint(ProceedingJoinPoint joinPoint) throws Throwable {
            if (joinPoint == null) {
                return null;
            }
            Object thiz = joinPoint.getThis();
            String currentWindowClass = "";
            if (thiz != null) {
                currentWindowClass = thiz.getClass().getName();
            }
        hookUT(joinPoint, currentWindowClass);
        return joinPoint.proceed();
    }

    //根据参数类型，进行分发
    private void hookUT(ProceedingJoinPoint joinPoint, String currentWindowClass){
        Object[] args = joinPoint.getArgs();
        // Order matters: CompoundButton is a View, so the switch case must come before the plain
        // View case, or onCheckedChanged(button, checked) would be reported without its state. A
        // boolean arrives boxed, hence the Boolean check. Arguments that match no case are not
        // reported.
        if (args.length >= 2 && args[0] instanceof CompoundButton && args[1] instanceof Boolean){
            //情况一，参数0是状态按钮
            hookUTSwitchBtn(currentWindowClass, args);
        } else if (args.length >= 1 && args[0] instanceof View){
            //情况二，参数0是普通View
            hookUTCommonView(currentWindowClass, args, 0);
        } else if (args.length >= 2 && args[0] instanceof Dialog && args[1] instanceof View){
            //情况三，参数0是对话框，参数1是普通View
            hookUTCommonView(currentWindowClass, args, 1);
        } else if (args.length >= 2 && args[0] instanceof String){
            //情况四，参数0是PopupWindow的汉字选项
            hookUTPopupWindowItem(currentWindowClass, args[0]);
        } else if (args.length >= 2 && args[0] instanceof Integer && args[1] instanceof String){
            //情况五，参数0是TextMenu菜单id
            hookUTTextMenu(currentWindowClass, args[0]);
        }
    }

    private void hookUTTextMenu(String currentWindowClass, Object arg){
        // The Integer menu id is unboxed and resolved against the current activity's resources;
        // nothing is dispatched when there is no current activity.
        int viewId = (int)arg;
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        if (activity != null){
            String resourceName = activity.getResources().getResourceEntryName(viewId);
            UiHookDispatcher.dispatchViewClick(currentWindowClass, resourceName);
        }
    }

    private void hookUTPopupWindowItem(String currentWindowClass, Object arg){
        // The item's label itself is reported as the clicked object's name.
        String clickObjectName = (String)arg;
        UiHookDispatcher.dispatchViewClick(currentWindowClass, clickObjectName);
    }

    private void hookUTCommonView(String currentWindowClass, Object[] args, int viewIndex){
        // A null view is logged and skipped.
        if (args[viewIndex] == null){
            HCLog.e(TAG, "hookUTCommonView view is null");
            return;
        }
        View view = (View)args[viewIndex];

        //封装点击控件的res/values中相应资源名称（是R的属性名）
        int viewId = view.getId();
        try {
            // The entry name is the R field name, for example btn_ok for R.id.btn_ok. A view
            // without an id (View.NO_ID, -1) or with an unknown id throws NotFoundException, which
            // is logged, and nothing is dispatched.
            String resourceName = view.getResources().getResourceEntryName(viewId);

            // 记录当前页面被点击按钮
            UiHookDispatcher.dispatchViewClick(currentWindowClass, resourceName);
        } catch (Resources.NotFoundException e){
            HCLog.e(TAG, "hookUTCommonView error: " + e.toString());
        }

    }

    private void hookUTSwitchBtn(String currentWindowClass, Object[] args){
        CompoundButton btn = (CompoundButton) args[0];
        int viewId = btn.getId();
        try {
            String resourceName = btn.getResources().getResourceEntryName(viewId);
            // The checked state is sent as "true" or "false" through String.valueOf.
            UiHookDispatcher.dispatchSwitchViewClick(currentWindowClass, resourceName, String.valueOf(args[1]));
        } catch (Resources.NotFoundException e) {
            HCLog.e(TAG, "viewClick " + e.toString());
        }

    }

    /**
     * 通过jointPoint获取类名、方法名
     * 获取注解中的值
     * 记录并统计方法耗时
     */
    @Around("timeConsumeBehavior()")
    public Object wavePointcutAround(ProceedingJoinPoint point) throws Throwable {
        if (point == null) {
            return null;
        }

        //1.通过jointPoint获取类名、方法名
        MethodSignature signature = (MethodSignature) point.getSignature();
        // The simple name of the declaring type is used only in the log line.
        String className = signature.getDeclaringType().getSimpleName();
        String methodName = signature.getName();

        //2.获取注解中的值
        TimeConsume trace = signature.getMethod().getAnnotation(TimeConsume.class);
        // trace is never null, because the pointcut matches only methods that carry TimeConsume.
        String traceValue = trace.value();

        //3.记录并统计方法耗时
        long beginTime = System.currentTimeMillis();
        Object result = point.proceed();//执行原方法
        // Wall-clock milliseconds, for example a begin of 1000 and an end of 1250 logs 250ms. If
        // the method throws, the exception passes through and nothing is logged.
        long duration = System.currentTimeMillis() - beginTime;
        // Logged at error level through android.util.Log rather than HCLog.
        Log.e(TAG, String.format("%s类中%s方法执行%s功能,耗时：%dms", className, methodName, traceValue, duration));
        return result;
    }

    /**
     * 防手抖功能
     */
    @Around("throttleClick()")
    public Object throttleClickAround(ProceedingJoinPoint point) throws Throwable {
        if (point == null){
            return null;
        }
        MethodSignature signature = (MethodSignature) point.getSignature();
        String className = signature.getDeclaringType().getName();   //类名
        String methodName = signature.getName();    //获取现在被点击的方法名

        // The key joins the full class name and method name with no separator, for example
        // com.example.Foo and submit give com.example.Foosubmit. Every instance and every overload
        // of that method therefore shares one throttle slot.
        String key = className + methodName;
        boolean invalide = ThrottleUtil.isInvalideEvent(key);
        // A rejected call skips the method entirely and returns null to the caller.
        if (invalide) {
            return null;
        }
        Object result = point.proceed();//执行原方法
        return result;
    }

    /**
     * Static bridge that gives code outside the class read access to the private TAG.
     */
    public static String ajc$inlineAccessFieldGet$com_huawei_hwmfoundation_hook_uihook_UiHook$com_huawei_hwmfoundation_hook_uihook_UiHook$TAG() {
        return TAG;
    }

    /**
     * Static bridge that lets outside code call the private hookUT on a given aspect instance.
     */
    public static void ajc$inlineAccessMethod$com_huawei_hwmfoundation_hook_uihook_UiHook$com_huawei_hwmfoundation_hook_uihook_UiHook$hookUT(UiHook hook,
            ProceedingJoinPoint joinPoint, String currentWindowClass) {
        hook.hookUT(joinPoint, currentWindowClass);
    }

    public static UiHook aspectOf() {
        // Returns the single aspect instance; if creating it failed during class initialisation,
        // it throws NoAspectBoundException with that failure as the cause.
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.huawei.hwmfoundation.hook.uihook.UiHook", ajc$initFailureCause);
        } else {
            return ajc$perSingletonInstance;

        }
    }

    public static boolean hasAspect() {
        // True only when the singleton was created.
        return ajc$perSingletonInstance != null;
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new UiHook();
    }

    static {
        // Creation is wrapped so that a failure is stored for aspectOf instead of failing class
        // initialisation.
        try {
            ajc$postClinit();
        } catch (Throwable throwable) {
            ajc$initFailureCause = throwable;
        }

    }

    /**
     * Set once by the static initializer; it stays null if construction threw.
     */
    public static UiHook ajc$perSingletonInstance;
    private static Throwable ajc$initFailureCause;


}
