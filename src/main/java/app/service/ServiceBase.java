package app.service;

import core.AbstractService;
import core.IndexedClickListener;

/**
 * Combines AbstractService with IndexedClickListener and declares no members.
 */
public abstract class ServiceBase extends AbstractService implements IndexedClickListener {
}
