/*
 * Builds one MIME email and sends it over SMTP. The constructor writes host and auth keys into
 * props, which is the JVM-wide system properties object, then creates a session, an empty
 * MimeMessage and an empty multipart. Subject, sender and recipients go straight onto the message,
 * while setBody and setfile append parts to the multipart in call order. sendOut attaches the
 * multipart, opens a fresh session from the same props, logs in with the stored name and password,
 * sends to every recipient and closes the transport. The static sendMail runs this sequence with
 * settings read from ReadConf.
 */
package net.velrelio.notification.util;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

public class MailUtil {
    private MimeMessage mimeMsg; // MIME邮件对象
    private Session session; // 邮件会话对象
    private Properties props; // 系统属性
    private String username; // 邮箱账号
    private String password; // 邮箱账号的口令
    /**
     * The multipart is put on the message only inside sendOut, so every body and attachment part
     * must be added before that call.
     */
    private Multipart multipart; // Multipart对象,邮件内容,标题,附件等内容均添加到其中后再生成MimeMessage对象



    /**
     * setSmtpHost must run first, because createMimeMessage builds the session from props.
     */
    public MailUtil(String smtp) {
        setSmtpHost(smtp); // 设置系统属性
        createMimeMessage(); // 创建MIME邮件对象
    }

    public void setSmtpHost(String hostName) {
        System.out.println("设置系统属性：mail.smtp.host:" + hostName);
        // props is fetched once; later calls keep the same object and only overwrite the two keys.
        if (props == null){
            props = System.getProperties(); // 获得系统属性对象
        }
        props.put("mail.smtp.host", hostName); // 设置SMTP主机
        // Auth is forced on here; setNeedAuth can change it later, and because sendOut builds a
        // new session from props, the later value is the one used for sending.
        props.put("mail.smtp.auth", "true"); // 设置SMTP身份验证
    }

    /**
     * 创建MIME邮件对象
     * @return
     */
    public boolean createMimeMessage() {
        // Failures are reported only through the false result and a console line, not an
        // exception.
        try {
            System.out.println("准备获取邮件对话对象");
            session = Session.getInstance(props, null); // 获得邮件会话对象
        } catch (Exception e) {
            System.out.println("邮件获取失败！" + e);
            return false;
        }
        System.out.println("准备创建MIME邮件对象！");
        try {
            mimeMsg = new MimeMessage(session); // 创建MIME邮件对象
            // Each setBody or setfile call appends one part to this multipart, in the order of the
            // calls.
            multipart = new MimeMultipart();
            return true;
        } catch (Exception e) {
            System.out.println("创建MIME邮件失败！" + e);
            return false;
        }
    }

    /**
     * SMTP身份验证
     * @param need
     */
    public void setNeedAuth(boolean need) {
        System.out.println("设置SMTP身份验证：mail.smtp.auth=" + need);
        if (props == null){
            props = System.getProperties();
        }
        if (need) {
            props.put("mail.smtp.auth", "true");
        } else {
            props.put("mail.smtp.auth", "false");
        }
    }

    /**
     * 设置账号密码
     * @param name
     * @param password
     */
    public void setNamePassword(String name, String password) {
        // The credentials are only stored here; sendOut uses them when it connects the transport.
        username = name;
        this.password = password;
    }

    /**
     * 邮件主题
     * @param mailSubject
     * @return
     * @throws MessagingException
     */
    public boolean setSubject(String mailSubject) throws MessagingException {
        System.out.println("设置邮件主题！");
        try {
            // Any failure is rethrown as a new MessagingException with a prefixed message, so this
            // method returns true or throws and never returns false.
            mimeMsg.setSubject(mailSubject);
            return true;
        } catch (MessagingException e) {
            throw new MessagingException("设置邮箱主题发生错误！" + e.getMessage());
        }
    }

    /**
     * 邮件正文
     * @param mailBody
     * @return
     * @throws MessagingException
     */
    public boolean setBody(String mailBody) throws MessagingException {
        try {
            BodyPart bp = new MimeBodyPart();
            // Concatenating with an empty string turns a null body into the text "null" instead of
            // failing; the part is marked as HTML in GBK.
            bp.setContent("" + mailBody, "text/html;charset=GBK");
            // Calling setBody twice adds two separate body parts rather than replacing the first.
            multipart.addBodyPart(bp);
            return true;
        } catch (MessagingException e) {
            throw new MessagingException("设置邮件正文时发生错误！" + e.getMessage());
        }
    }

    /**
     * 设置邮件附件
     * @param file
     * @return
     */
    public boolean setfile(File file) {
        try {
            // A null file adds nothing and still returns true.
            if (file != null) { // 添加邮件附件
                BodyPart attachmentBodyPart = new MimeBodyPart();
                DataSource source = new FileDataSource(file);
                attachmentBodyPart.setDataHandler(new DataHandler(source));
                // MimeUtility.encodeWord可以避免文件名乱码
                attachmentBodyPart.setFileName(MimeUtility.encodeWord(file.getName()));
                multipart.addBodyPart(attachmentBodyPart);
            }
        } catch (MessagingException e) {
            System.out.println("设置邮件正文时发生错误！" + e);
            return false;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 设置发件人
     * @param form
     * @return
     * @throws MessagingException
     */
    public boolean setForm(String form) throws MessagingException {
        System.out.println("设置发信人！");
        try {
            // Address parsing errors are caught by the broad catch as well and rethrown as
            // MessagingException.
            mimeMsg.setFrom(new InternetAddress(form)); // 设置发信人
            return true;
        } catch (Exception e) {
            throw new MessagingException("设置发信人是发生错误！" + e.getMessage());
        }
    }

    /**
     * 设置收信人
     * @param to
     * @return
     * @throws MessagingException
     */
    public boolean setTo(String to) throws MessagingException {
        // A null address returns false without touching the message, and sendMail then stops and
        // reports failure.
        if (to == null){
            return false;
        }
        System.out.println("设置收信人！");
        try {
            // InternetAddress.parse accepts a comma-separated list, so one string can name several
            // recipients; a later call replaces the earlier TO list.
            mimeMsg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
            return true;
        } catch (Exception e) {
            throw new MessagingException("设置收信人失败！" + e.getMessage());
        }
    }

    /**
     * 设置抄送人
     * @param coppyTo
     * @return
     * @throws MessagingException
     */
    public boolean setCoppyTo(String coppyTo) throws MessagingException {
        // As with setTo, null returns false, and a later call replaces the earlier CC list.
        if (coppyTo == null){
            return false;
        }
        System.out.println("设置抄送人！");
        try {
            mimeMsg.setRecipients(Message.RecipientType.CC, InternetAddress.parse(coppyTo));
            return true;
        } catch (Exception e) {
            throw new MessagingException("在设置抄送人时失败！" + e.getMessage());
        }
    }

    /**
     * 发送
     * @return
     * @throws MessagingException
     */
    public boolean sendOut() throws MessagingException {
        try {
            // saveChanges updates the message headers to match the content that has just been
            // attached.
            mimeMsg.setContent(multipart);
            mimeMsg.saveChanges();
            System.out.println("正在发送………………");
            // Because this session is built from the current props, host and auth changes made
            // after construction take effect for sending.
            Session mailSession = Session.getInstance(props, null);
            Transport transport = mailSession.getTransport("smtp");
            try {
                // The host is read back from props, and the login uses the name and password given
                // to setNamePassword.
                transport.connect(props.getProperty("mail.smtp.host"), username, password);
                transport.sendMessage(mimeMsg, mimeMsg.getAllRecipients());

                System.out.println("发送成功！");
            } finally {
                transport.close();
            }
            return true;
        } catch (MessagingException e) {
            // Connect and send failures alike are rethrown with a prefix, so sendOut returns true
            // or throws and never returns false.
            throw new MessagingException("发送失败！" + e.getMessage());
        }
    }

    /**
     * Reads the SMTP host from the key esmtp and the account from emailname and emailpwd; the same
     * emailname value serves as both the From address and the login name.
     */
    public static boolean sendMail(String to, String subject, String content) throws MessagingException {
        MailUtil mail = new MailUtil(ReadConf.getValue("esmtp"));
        mail.setNeedAuth(true); // 需要验证
        if (!mail.setSubject(subject)){
            return false;
        }
        if (!mail.setBody(content)){
            return false;
        }
        // In this sequence only setTo can return false, and only for a null recipient; the other
        // steps return true or throw.
        if (!mail.setTo(to)){
            return false;
        }
        if (!mail.setForm(ReadConf.getValue("emailname")) ){
            return false;
        }
        mail.setNamePassword(ReadConf.getValue("emailname"), ReadConf.getValue("emailpwd"));
        if (!mail.sendOut()){
            return false;
        }
        return true;
    }
}
