/*
 * Plain entity for one patch record, holding the patch text, a numeric patchId, a version ver and
 * a patchSecret. localPath carries afinal's sqlite Transient annotation, so it is kept out of the
 * mapped columns and lives only on the in-memory object. Every field is read and written through
 * its plain getter and setter.
 */
package com.garlara.framework.fn.entity;

import com.garlara.secret.api.UserSession;

import net.tsz.afinal.annotation.sqlite.Transient;

public class Patch
{
    private int id;

    private String patch;

    private long patchId;

    /**
     * Defaults ver to UserSession.versionCode as it stands when the object is built.
     */
    private long ver = UserSession.versionCode;

    private String patchSecret;

    /**
     * Set by whoever saves the patch file locally; it is not restored when the record is loaded
     * back.
     */
    @Transient
    private String localPath;

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getPatch()
    {
        return patch;
    }

    public void setPatch(String patch)
    {
        this.patch = patch;
    }

    public long getPatchId()
    {
        return patchId;
    }

    public void setPatchId(long patchId)
    {
        this.patchId = patchId;
    }

    public long getVer()
    {
        return ver;
    }

    public void setVer(long ver)
    {
        this.ver = ver;
    }

    public String getPatchSecret()
    {
        return patchSecret;
    }

    public void setPatchSecret(String patchSecret)
    {
        this.patchSecret = patchSecret;
    }

    public String getLocalPath()
    {
        return localPath;
    }

    public void setLocalPath(String localPath)
    {
        this.localPath = localPath;
    }

}
