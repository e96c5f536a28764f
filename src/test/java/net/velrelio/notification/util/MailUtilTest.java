/*
 * Runs MailUtil against an in-process GreenMail SMTP server, which the rule starts fresh for each
 * test. Before each test, the mail.smtp.port system property is pointed at that server. The sender
 * account from conf.properties is also registered with its password, so login succeeds unless a
 * test changes it. Tests send either through the static sendMail shortcut or through a MailUtil
 * built field by field. They then read each recipient's inbox through onlyMailOf to check subject,
 * sender, Cc and MIME parts.
 */
package net.velrelio.notification.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.store.StoredMessage;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.ServerSetupTest;

public class MailUtilTest {
    private static final String SENDER = ReadConf.getValue("emailname");

    @Rule
    public final GreenMailRule greenMail = new GreenMailRule(ServerSetupTest.SMTP);

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void startServer() {
        // Points the mail.smtp.port system property at GreenMail's test SMTP port before any send
        // happens.
        System.setProperty("mail.smtp.port", String.valueOf(ServerSetupTest.SMTP.getPort()));
        // Registers the configured address as both login and mailbox, so a send that authenticates
        // with emailname and emailpwd is accepted.
        greenMail.setUser(SENDER, SENDER, ReadConf.getValue("emailpwd"));
    }

    /**
     * Returns the single message in one recipient's inbox, and fails if that address got no mail
     * or more than one message.
     */
    private MimeMessage onlyMailOf(String address) throws Exception {
        GreenMailUser user = greenMail.getManagers().getUserManager().getUserByEmail(address);
        assertNotNull(address + " received nothing", user);
        List<StoredMessage> inbox = greenMail.getManagers().getImapHostManager().getInbox(user).getMessages();
        assertEquals(1, inbox.size());
        return inbox.get(0).getMimeMessage();
    }

    @Test
    public void sendMailDeliversToEachRecipientFromTheConfiguredAccount() throws Exception {
        assertTrue(MailUtil.sendMail("ann@localhost, bob@localhost", "通知", "<b>你好</b>"));

        // Two addresses in one comma-separated string give two delivered messages, one per inbox.
        assertEquals(2, greenMail.getReceivedMessages().length);
        onlyMailOf("bob@localhost");
        MimeMessage mail = onlyMailOf("ann@localhost");
        assertEquals("通知", mail.getSubject());
        assertEquals(SENDER, mail.getFrom()[0].toString());
        // The HTML body arrives as the first part of a multipart message, not as the top-level
        // content.
        assertEquals("<b>你好</b>", ((MimeMultipart) mail.getContent()).getBodyPart(0).getContent());
    }

    @Test
    public void nullRecipientsAreRefused() throws Exception {
        assertFalse(MailUtil.sendMail(null, "通知", "body"));
        // A null To or Cc address is rejected by returning false rather than by throwing, and
        // nothing reaches the server.
        MailUtil mail = new MailUtil("localhost");
        assertFalse(mail.setTo(null));
        assertFalse(mail.setCoppyTo(null));
        assertEquals(0, greenMail.getReceivedMessages().length);
    }

    @Test
    public void refusedLoginThrows() {
        // Changing the server-side password makes the login fail, and the failure surfaces as a
        // thrown MessagingException rather than a false return.
        greenMail.getManagers().getUserManager().getUserByEmail(SENDER).setPassword("wrong");

        assertThrows(MessagingException.class, () -> MailUtil.sendMail("ann@localhost", "通知", "body"));
    }

    @Test
    public void composedMailReachesToAndCcWithItsPartsAndAttachment() throws Exception {
        File file = folder.newFile("report.txt");
        Files.write(file.toPath(), "report".getBytes(StandardCharsets.UTF_8));
        MailUtil mail = new MailUtil("localhost");
        mail.setNamePassword(SENDER, ReadConf.getValue("emailpwd"));
        mail.setForm(SENDER);
        mail.setTo("ann@localhost");
        mail.setCoppyTo("bob@localhost");
        mail.setBody("<p>first</p>");
        // Each setBody call adds another part instead of replacing the previous body.
        mail.setBody("<p>second</p>");
        assertTrue(mail.setfile(file));
        // A null file is accepted with true and adds no part, as the count of three below shows.
        assertTrue(mail.setfile(null));
        assertTrue(mail.sendOut());

        onlyMailOf("bob@localhost");
        MimeMessage received = onlyMailOf("ann@localhost");
        assertEquals("bob@localhost", received.getHeader("Cc", ","));
        MimeMultipart parts = (MimeMultipart) received.getContent();
        // Three parts: the two bodies in call order, then the attachment.
        assertEquals(3, parts.getCount());
        assertEquals("<p>first</p>", parts.getBodyPart(0).getContent());
        assertEquals("<p>second</p>", parts.getBodyPart(1).getContent());
        assertEquals("report.txt", parts.getBodyPart(2).getFileName());
    }
}
