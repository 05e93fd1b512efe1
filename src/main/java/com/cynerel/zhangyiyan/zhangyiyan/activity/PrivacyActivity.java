/*
 * Shows a read-only privacy policy screen. onCreate inflates activity_privacy and binds the
 * annotated fields to its views. It then sets the header text, makes the fanhui row close the
 * screen, and fills the Privacy text view with a fixed policy text. The screen keeps no state
 * beyond the bound views.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseActivity;

public class PrivacyActivity extends BaseActivity {

    /**
     * Each id below must exist in activity_privacy with the declared widget type, because binding
     * looks the views up there and casts them. The fields are not private so that the binder class
     * in this package can assign them directly.
     */
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.fanhui)
    LinearLayout fanhui;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.head)
    LinearLayout head;
    @Bind(R.id.privacy)
    TextView Privacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. The layout must be set before ButterKnife.bind, because bind finds
        // the views inside it. Touching any bound field before bind runs would hit a null
        // reference.
        setContentView(R.layout.activity_privacy);
        ButterKnife.bind(this);
        headTitle.setText("掌一眼隐私政策");

        // A tap on fanhui only calls finish, which ends this activity and leaves no result.
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The policy is one string joined from literals, laid out as numbered sections with
        // lettered items. Line breaks appear only where an explicit "\n" is written, and the
        // leading spaces indent the paragraphs that carry them. Editing the text means editing
        // these literals, since nothing is loaded from resources.
        Privacy.setText("      掌一眼App尊重并保护所有使用服务用户的个人隐私权。" +
                "为了给您提供更准确、更有个性化的服务，掌一眼App" +
                "会按照本隐私权政策的规定使用和披露您的个人信息。" +
                "但掌一眼App将以高度的勤勉、审慎义务对待这些信息。" +
                "除本隐私权政策另有规定外，在未征得您事先许可的情况下，掌一眼App" +
                "不会将这些信息对外披露或向第三方提供。" +
                "掌一眼App会不时更新本隐私权政策。您在同意掌一眼App" +
                "服务使用协议之时，即视为您已经同意本隐私权政策全部内容。" +
                "本隐私权政策属于掌一眼App服务使用协议不可分割的一部分。\n" +
                "1. 适用范围\n" +
                "a）在您注册掌一眼App帐号时，您根据掌一眼App" +
                "要求提供的个人注册信息；\n" +
                "b）在您使用掌一眼App网络服务，或访问掌一眼App" +
                "平台网页时，掌一眼App自动接收并记录的您的浏览器和计算机上的信息，包括但不" +
                "限于您的IP地址、浏览器的类型、使用的语言、访问日期和时间、软硬件特征信息及您" +
                "需求的网页记录等数据；\n" +
                "c）掌一眼App通过合法途径从商业伙伴处取得的用户个人数据。\n" +
                "      您了解并同意，以下信息不适用本隐私权政策：\n" +
                "a）您在使用掌一眼App平台提供的搜索服务时输入的关键字信息；\n" +
                "b）掌一眼App收集到的您在掌一眼App发布的有关信息数据，包括但不限于参与活动、成交信息及评价详情；\n" +
                "c）违反法律规定或违反掌一眼App规则行为及掌一眼App已对您采取的措施。\n" +
                "2. 信息使用\n" +
                "a）掌一眼App不会向任何无关第三方提供、出售、出租、分享或交易您的个人信息，除非事先得到您的许可，或该第三方和掌一眼App（含掌一眼App关联公司）单独或共同为您提供服务，且在该服务结束后，其将被禁止访问包括其以前能够访问的所有这些资料。\n" +
                "b）掌一眼App亦不允许任何第三方以任何手段收集、编辑、出售或者无偿传播您的个人信息。任何掌一眼App平台用户如从事上述活动，一经发现，掌一眼App有权立即终止与该用户的服务协议。\n" +
                "c）为服务用户的目的，掌一眼App可能通过使用您的个人信息，向您提供您感兴趣的信息，包括但不限于向您发出产品和服务信息，或者与掌一眼App合作伙伴共享信息以便他们向您发送有关其产品和服务的信息（后者需要您的事先同意）。\n" +
                "3. 信息披露" +
                "在如下情况下，掌一眼App将依据您的个人意愿或法律的规定全部或部分的披露您的个人信息 ：\n" +
                "a）经您事先同意，向第三方披露；\n" +
                "b）为提供您所要求的产品和服务，而必须和第三方分享您的个人信息；\n" +
                "c）根据法律的有关规定，或者行政或司法机构的要求，向第三方或者行政、司法机构披露；\n" +
                "d）如您出现违反中国有关法律、法规或者掌一眼App服务协议或相关规则的情况，需要向第三方披露；\n" +
                "e）如您是适格的知识产权投诉人并已提起投诉，应被投诉人要求，向被投诉人披露，以便双方处理可能的权利纠纷；\n" +
                "f）在掌一眼App平台上创建的某一交易中，如交易任何一方履行或部分履行了交易义务并提出 信息披露请求的，掌一眼App有权决定向该用户提供其交易对方的联络方式等必要信息，以促成交易的完成或纠纷的解决。\n" +
                "g）其它掌一眼App根据法律、法规或者网站政策认为合适的披露。\n" +
                "4. 信息存储和交换" +
                "掌一眼App收集的有关您的信息和资料将保存在掌一眼App及（或）其关联公司的服务器上，这些信息和资料可能传送至您所在国家、地区或掌一眼App收集信息和资料所在地的境外并在 境外被访问、存储和展示。\n" +
                "5. Cookie的使用\n" +
                "a）在您未拒绝接受cookies的情况下，掌一眼App会在您的计算机上设定或取用cookies，以便您能登录或使用依赖于cookies的掌一眼App平台服务或功能。掌一眼App使用cookies可为您提供更加周到的个性化服务，包括推广服务。\n" +
                "b）您有权选择接受或拒绝接受cookies。您可以通过修改浏览器设置的方式拒绝接受cookies。但如果您选择拒绝接受cookies，则您可能 无法登录或使用依赖于cookies的掌一眼App网络服务或功能。 \n" +
                "c）通过掌一眼App所设cookies所取得的有关信息，将适用本政策。\n" +
                "6. 信息安全\n" +
                "a）掌一眼App帐号均有安全保护功能，请妥善保管您的用户名及密码信息。掌一眼App将通过对用户密码进行加密等安全措施确保您的信息不丢失，不被滥用和变造。尽管有前述安全措施，但同时也请您注意在信息网络上不存在“完善的安全措施”。\n" +
                "b) 在使用掌一眼App网络服务进行网上交易时，您不可避免的要向交易对方或潜在的交易对方 披露自己的个人信息，如联络方式或者邮政地址。请您妥善保护自己的个人信息，仅在必要的情形下向他人提供。如您发现自己的个人信息泄密，尤其是掌一眼App用户名及密码发生泄露，请您立即联络掌一眼App客服，以便掌一眼App采取相应措施。");
    }

}
