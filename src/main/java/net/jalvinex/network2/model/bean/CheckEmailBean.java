/*
 * Nests one current-account record and two email-account records. The inner classes are
 * non-static, so each instance of them needs an enclosing CheckEmailBean.
 */
package net.jalvinex.network2.model.bean;

public class CheckEmailBean {

    public CurAccount curAccount;

    public EmailAccount emailAccount;
    public EmailAccount phoneAccount;

    public class CurAccount {

        public int isAccount;
        public int hasDevice;
        public String nodeName;
    }

    public class EmailAccount {

        public int isAccount;
        public int hasDevice;
        public String nodeName;
    }
}
