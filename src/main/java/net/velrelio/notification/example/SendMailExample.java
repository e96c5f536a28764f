package net.velrelio.notification.example;

import net.velrelio.notification.util.MailUtil;

/**
 * Sends one mail through the settings of conf.properties to the addresses given as arguments.
 */
public class SendMailExample {
    public static void main(String[] args) throws Exception {
        boolean sent = MailUtil.sendMail(String.join(",", args), "测试邮件", "<p>这是一封测试邮件。</p>");
        System.out.println("sent: " + sent);
    }
}
