package app.service;

import android.app.Service;
import android.content.DialogInterface;

/**
 * Combines Service with DialogInterface.OnClickListener and declares no members.
 */
public abstract class ServiceBase extends Service implements DialogInterface.OnClickListener {
}
